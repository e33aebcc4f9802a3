/*
 * Builds one greenDAO session over a Database and owns one DAO for each of twelve entity classes.
 * The constructor copies each DAO's configuration out of a shared map, gives the copy an identity
 * scope of the requested type, builds the DAO from that copy, and registers the DAO under its
 * entity class, so the generic session methods inherited from AbstractDaoSession can route
 * entities to it. clear() empties every identity scope, and the getters hand out the DAOs built in
 * the constructor.
 */
package com.zalbero.android.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each DAO is final and created once in the constructor, and all of them share this session.
     */
    private final FontTypeBeanDao fontTypeBeanDao;
    private final MarkedBeanDao markedBeanDao;
    private final MarkerZipBeanDao markerZipBeanDao;
    private final MusicDownBeanDao musicDownBeanDao;
    private final PosterLocationBeanDao posterLocationBeanDao;
    private final SecondPosterBeanDao secondPosterBeanDao;
    private final SecondVideoPosterBeanDao secondVideoPosterBeanDao;
    private final StickerBeanDao stickerBeanDao;
    private final StickersBeanDao stickersBeanDao;
    private final TestBeanDao testBeanDao;
    private final TestOneBeanDao testOneBeanDao;
    private final VideoDownLoadBeanDao videoDownLoadBeanDao;

    /**
     * These are session-private copies of the per-DAO configurations, and their identity scopes
     * are the caches that clear() empties.
     */
    private final DaoConfig fontTypeBeanDaoConfig;
    private final DaoConfig markedBeanDaoConfig;
    private final DaoConfig markerZipBeanDaoConfig;
    private final DaoConfig musicDownBeanDaoConfig;
    private final DaoConfig posterLocationBeanDaoConfig;
    private final DaoConfig secondPosterBeanDaoConfig;
    private final DaoConfig secondVideoPosterBeanDaoConfig;
    private final DaoConfig stickerBeanDaoConfig;
    private final DaoConfig stickersBeanDaoConfig;
    private final DaoConfig testBeanDaoConfig;
    private final DaoConfig testOneBeanDaoConfig;
    private final DaoConfig videoDownLoadBeanDaoConfig;

    /**
     * The map must hold an entry for every one of the twelve DAO classes: a missing key makes get
     * return null, the following clone call throws NullPointerException, and no session is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the Database to AbstractDaoSession, a call Java requires before the fields below
        // are assigned.
        super(db);

        // Cloning gives this session its own configuration, so initializing the identity scope
        // does not alter the shared map entry, and two sessions built from the same map keep
        // separate caches.
        fontTypeBeanDaoConfig = daoConfigMap.get(FontTypeBeanDao.class).clone();
        // The caller's scope type applies equally to all twelve configurations.
        fontTypeBeanDaoConfig.initIdentityScope(type);

        markedBeanDaoConfig = daoConfigMap.get(MarkedBeanDao.class).clone();
        markedBeanDaoConfig.initIdentityScope(type);

        markerZipBeanDaoConfig = daoConfigMap.get(MarkerZipBeanDao.class).clone();
        markerZipBeanDaoConfig.initIdentityScope(type);

        musicDownBeanDaoConfig = daoConfigMap.get(MusicDownBeanDao.class).clone();
        musicDownBeanDaoConfig.initIdentityScope(type);

        posterLocationBeanDaoConfig = daoConfigMap.get(PosterLocationBeanDao.class).clone();
        posterLocationBeanDaoConfig.initIdentityScope(type);

        secondPosterBeanDaoConfig = daoConfigMap.get(SecondPosterBeanDao.class).clone();
        secondPosterBeanDaoConfig.initIdentityScope(type);

        secondVideoPosterBeanDaoConfig = daoConfigMap.get(SecondVideoPosterBeanDao.class).clone();
        secondVideoPosterBeanDaoConfig.initIdentityScope(type);

        stickerBeanDaoConfig = daoConfigMap.get(StickerBeanDao.class).clone();
        stickerBeanDaoConfig.initIdentityScope(type);

        stickersBeanDaoConfig = daoConfigMap.get(StickersBeanDao.class).clone();
        stickersBeanDaoConfig.initIdentityScope(type);

        testBeanDaoConfig = daoConfigMap.get(TestBeanDao.class).clone();
        testBeanDaoConfig.initIdentityScope(type);

        testOneBeanDaoConfig = daoConfigMap.get(TestOneBeanDao.class).clone();
        testOneBeanDaoConfig.initIdentityScope(type);

        videoDownLoadBeanDaoConfig = daoConfigMap.get(VideoDownLoadBeanDao.class).clone();
        videoDownLoadBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configurations are ready, because each constructor takes
        // its configuration; passing this links each DAO back to the session.
        fontTypeBeanDao = new FontTypeBeanDao(fontTypeBeanDaoConfig, this);
        markedBeanDao = new MarkedBeanDao(markedBeanDaoConfig, this);
        markerZipBeanDao = new MarkerZipBeanDao(markerZipBeanDaoConfig, this);
        musicDownBeanDao = new MusicDownBeanDao(musicDownBeanDaoConfig, this);
        posterLocationBeanDao = new PosterLocationBeanDao(posterLocationBeanDaoConfig, this);
        secondPosterBeanDao = new SecondPosterBeanDao(secondPosterBeanDaoConfig, this);
        secondVideoPosterBeanDao = new SecondVideoPosterBeanDao(secondVideoPosterBeanDaoConfig, this);
        stickerBeanDao = new StickerBeanDao(stickerBeanDaoConfig, this);
        stickersBeanDao = new StickersBeanDao(stickersBeanDaoConfig, this);
        testBeanDao = new TestBeanDao(testBeanDaoConfig, this);
        testOneBeanDao = new TestOneBeanDao(testOneBeanDaoConfig, this);
        videoDownLoadBeanDao = new VideoDownLoadBeanDao(videoDownLoadBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, so session calls such as insert or load
        // with an entity of that class reach the right DAO; only the twelve classes listed here
        // are registered.
        registerDao(FontTypeBean.class, fontTypeBeanDao);
        registerDao(MarkedBean.class, markedBeanDao);
        registerDao(MarkerZipBean.class, markerZipBeanDao);
        registerDao(MusicDownBean.class, musicDownBeanDao);
        registerDao(PosterLocationBean.class, posterLocationBeanDao);
        registerDao(SecondPosterBean.class, secondPosterBeanDao);
        registerDao(SecondVideoPosterBean.class, secondVideoPosterBeanDao);
        registerDao(StickerBean.class, stickerBeanDao);
        registerDao(StickersBean.class, stickersBeanDao);
        registerDao(TestBean.class, testBeanDao);
        registerDao(TestOneBean.class, testOneBeanDao);
        registerDao(VideoDownLoadBean.class, videoDownLoadBeanDao);
    }
    
    /**
     * Empties the identity scope of every DAO, so later loads read rows from the database again
     * instead of returning cached instances; no rows are changed.
     */
    public void clear() {
        fontTypeBeanDaoConfig.getIdentityScope().clear();
        markedBeanDaoConfig.getIdentityScope().clear();
        markerZipBeanDaoConfig.getIdentityScope().clear();
        musicDownBeanDaoConfig.getIdentityScope().clear();
        posterLocationBeanDaoConfig.getIdentityScope().clear();
        secondPosterBeanDaoConfig.getIdentityScope().clear();
        secondVideoPosterBeanDaoConfig.getIdentityScope().clear();
        stickerBeanDaoConfig.getIdentityScope().clear();
        stickersBeanDaoConfig.getIdentityScope().clear();
        testBeanDaoConfig.getIdentityScope().clear();
        testOneBeanDaoConfig.getIdentityScope().clear();
        videoDownLoadBeanDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single DAO instance built in the constructor, never a new one.
     */
    public FontTypeBeanDao getFontTypeBeanDao() {
        return fontTypeBeanDao;
    }

    public MarkedBeanDao getMarkedBeanDao() {
        return markedBeanDao;
    }

    public MarkerZipBeanDao getMarkerZipBeanDao() {
        return markerZipBeanDao;
    }

    public MusicDownBeanDao getMusicDownBeanDao() {
        return musicDownBeanDao;
    }

    public PosterLocationBeanDao getPosterLocationBeanDao() {
        return posterLocationBeanDao;
    }

    public SecondPosterBeanDao getSecondPosterBeanDao() {
        return secondPosterBeanDao;
    }

    public SecondVideoPosterBeanDao getSecondVideoPosterBeanDao() {
        return secondVideoPosterBeanDao;
    }

    public StickerBeanDao getStickerBeanDao() {
        return stickerBeanDao;
    }

    public StickersBeanDao getStickersBeanDao() {
        return stickersBeanDao;
    }

    public TestBeanDao getTestBeanDao() {
        return testBeanDao;
    }

    public TestOneBeanDao getTestOneBeanDao() {
        return testOneBeanDao;
    }

    public VideoDownLoadBeanDao getVideoDownLoadBeanDao() {
        return videoDownLoadBeanDao;
    }

}
