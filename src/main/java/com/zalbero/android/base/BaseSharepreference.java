/*
 * Wraps one private SharedPreferences file named BASE_PF with a save and read method for each
 * stored value, covering login details, profile and company fields, location and search history,
 * notice switches and VIP flags. init must run before any other method, because every method
 * dereferences the sharedPreferences field that init sets; calling one earlier throws
 * NullPointerException. Each save opens a new editor, puts one key and calls commit(), which
 * writes synchronously, so each save blocks until that single value is on disk. Each read returns
 * a fixed default when its key is absent: usually an empty string, but "0" or true for some keys.
 */
package com.zalbero.android.base;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseSharepreference {
    /**
     * Name of the preferences file. All keys below live in this one file, so changing the name
     * starts from an empty store and leaves earlier values unread.
     */
    private static final String DATABASE_NAME = "BASE_PF";

    /**
     * The string value of each key is what is written to disk, not the field name. Renaming a
     * field is harmless, but changing its literal loses everything saved under the old key.
     */
    private static final String BIRTHDAY = "BIRTHDAY";
    private static final String StartEndTime = "StartEndTime";
    private static final String MYADDRESS = "MYADDRESS";
    private static final String AllTagsData = "AllTagsData";
    private static final String VideoImage = "VideoImage";
    private static final String QRCODE = "QRCODE";
    private static final String WANFADELETE = "WANFADELETE";
    private static final String Region = "Region";
    private static final String STATICCONTENT = "STATICCONTENT";
    private static final String SYSTEMNOTICE = "SYSTEMNOTICE";
    private static final String CHATNOTICE = "CHATNOTICE";
    private static final String PHONE = "PHONE";
    private static final String USERNAME = "USERNAME";
    private static final String ERRORFILE = "ERRORFILE";
    private static final String ISERRORFILE = "ISERRORFILE";
    private static final String WELCOME_VERSION = "WELCOME_VERSION";
    private static final String PASSWORD = "PASSWORD";
    private static final String ThirdState = "ThirdState";
    private static final String NICKNAME = "NICKNAME";
    private static final String SEX = "SEX";
    private static final String REALNAME = "REALNAME";
    private static final String USERID = "USERID";
    private static final String AVATAR = "AVATAR";
    private static final String UUID = "UUID";
    private static final String THIRDUID = "THIRDUID";
    private static final String THIRDAVATAR = "THIRDAVATAR";
    private static final String srcVideo = "srcVideo";
    private String SEARCHHISTORY = "searchhistory";
    private String LocationCity = "LocationCity";
    private String LocationCityCode = "LocationCityCode";
    private String LocationHistory = "LocationHistory";
    private String mtime = "mtime";
    /**
     * Stored keys are case-sensitive and kept exactly as written, so "CompanyNanme" and
     * "companyadress" must be matched exactly by anything else that reads this file.
     */
    private String COMPANYNANME = "CompanyNanme";
    private String COMPANYADRESS = "companyadress";
    private String COMPANYPhone = "companyphone";
    private String COMPANYQRCCODE = "companyQrcCode";
    private static final String isOpenVip = "isOpenVip";
    private String uModelid = "uModelid";
    /**
     * The field is named isLock, but the key written is "misLock"; only the string value matters
     * on disk.
     */
    private String isLock = "misLock";
    private String vipdate = "vipdate";
    /**
     * Set only by init. Calling init again just replaces it with the preferences for the same file
     * name, so repeated init calls do not lose data.
     */
    private SharedPreferences sharedPreferences;

    /**
     * MODE_PRIVATE limits the file to this app. Any Context of the app gives the same file,
     * because only the name identifies it.
     */
    public void init(Context context) {
        sharedPreferences = context.getSharedPreferences(DATABASE_NAME, Context.MODE_PRIVATE);
    }

    public void saveWelcomeVer(String version) {
        // commit() returns a boolean for success, which is dropped here, so callers cannot tell
        // whether the write reached disk. Every setter below follows the same pattern.
        sharedPreferences.edit().putString(WELCOME_VERSION, version).commit();
    }

    public String readWelcomeVer() {
        // Returns "0" until a version has been saved.
        return sharedPreferences.getString(WELCOME_VERSION, "0");
    }

    public void saveUsername(String username) {
        sharedPreferences.edit().putString(USERNAME, username).commit();
    }

    public String readUsername() {
        // Like most readers here, returns "" when the key is absent, which cannot be told apart
        // from a blank value that was saved.
        return sharedPreferences.getString(USERNAME, "");
    }

    public void saveUserphone(String userphone) {
        sharedPreferences.edit().putString(PHONE, userphone).commit();
    }

    public String readUserphone() {
        return sharedPreferences.getString(PHONE, "");
    }

    public void savePassword(String password) {
        sharedPreferences.edit().putString(PASSWORD, password).commit();
    }

    public String readPassword() {
        return sharedPreferences.getString(PASSWORD, "");
    }

    public void saveUserId(String userid) {
        sharedPreferences.edit().putString(USERID, userid).commit();
    }

    public String readUserId() {
        return sharedPreferences.getString(USERID, "");
    }

    public void saveThirdId(String thirdId) {
        sharedPreferences.edit().putString(THIRDUID, thirdId).commit();
    }

    public String readThirdId() {
        return sharedPreferences.getString(THIRDUID, "");
    }

    public void saveThirdAvatar(String thirdAvatar) {
        sharedPreferences.edit().putString(THIRDAVATAR, thirdAvatar).commit();
    }

    public String readThirdAvatar() {
        return sharedPreferences.getString(THIRDAVATAR, "");
    }

    /**
     * Writes the plain NICKNAME key rather than a THIRD-prefixed one like THIRDUID and
     * THIRDAVATAR, so it is the only nickname slot in the whole file.
     */
    public void saveThirdNickname(String Nickname) {
        sharedPreferences.edit().putString(NICKNAME, Nickname).commit();
    }

    public String readThirdNickname() {
        return sharedPreferences.getString(NICKNAME, "");
    }

    public void saveUuId(String uuid) {
        sharedPreferences.edit().putString(UUID, uuid).commit();
    }

    public String readUuId() {
        return sharedPreferences.getString(UUID, "");
    }

    public void saveAvatar(String avatar) {
        sharedPreferences.edit().putString(AVATAR, avatar).commit();
    }

    public String readAvatar() {
        return sharedPreferences.getString(AVATAR, "");
    }

    public void saveUserSex(String usersex) {
        sharedPreferences.edit().putString(SEX, usersex).commit();
    }

    public String readUsersex() {
        return sharedPreferences.getString(SEX, "");
    }

    public void saveRealname(String realname) {
        sharedPreferences.edit().putString(REALNAME, realname).commit();
    }

    public String readRealname() {
        return sharedPreferences.getString(REALNAME, "");
    }

    public void saveUserBirthday(String userbirthday) {
        sharedPreferences.edit().putString(BIRTHDAY, userbirthday).commit();
    }

    public String readUserBirthday() {
        return sharedPreferences.getString(BIRTHDAY, "");
    }

    public void saveMyAddress(String address) {
        sharedPreferences.edit().putString(MYADDRESS, address).commit();
    }

    public String readMyAddress() {
        return sharedPreferences.getString(MYADDRESS, "");
    }

    public void saveQrCode(String code) {
        sharedPreferences.edit().putString(QRCODE, code).commit();
    }

    public String readQrCode() {
        return sharedPreferences.getString(QRCODE, "");
    }

    public void saveWANFADELETE(String mWANFADELETE) {
        sharedPreferences.edit().putString(WANFADELETE, mWANFADELETE).commit();
    }

    public String readWANFADELETE() {
        return sharedPreferences.getString(WANFADELETE, "");
    }

    /**
     * The value goes under the Region key whatever the parameter is called; the same holds for
     * several later setters whose parameter is named password.
     */
    public void saveRegion(String password) {
        sharedPreferences.edit().putString(Region, password).commit();
    }

    public String readRegion() {
        return sharedPreferences.getString(Region, "");
    }

    public void saveStaticContent(String content) {
        sharedPreferences.edit().putString(STATICCONTENT, content).commit();
    }

    public String readStaticContent() {
        return sharedPreferences.getString(STATICCONTENT, "");
    }

    public void saveErrorFile(String path) {
        sharedPreferences.edit().putString(ERRORFILE, path).commit();
    }

    public String readErrorFile() {
        return sharedPreferences.getString(ERRORFILE, "");
    }

    public void saveIsErrorFile(String isError) {
        sharedPreferences.edit().putString(ISERRORFILE, isError).commit();
    }

    /**
     * The flag is kept as a String, not a boolean, and defaults to "0". Nothing here interprets
     * it, so the meaning of its values rests with the callers.
     */
    public String readIsErrorFile() {
        return sharedPreferences.getString(ISERRORFILE, "0");
    }

    public void saveLocationCity(String keyword) {
        sharedPreferences.edit().putString(LocationCity, keyword).commit();
    }

    public String readLocationCity() {
        return sharedPreferences.getString(LocationCity, "");
    }

    public void saveLocationCityCode(String keyword) {
        sharedPreferences.edit().putString(LocationCityCode, keyword).commit();
    }

    public String readLocationCityCode() {
        return sharedPreferences.getString(LocationCityCode, "");
    }

    /**
     * The history is held as one String under one key, and each save replaces the whole previous
     * value. Any list must be joined by the caller before saving and split after reading.
     */
    public void saveLocationHistory(String keyword) {
        sharedPreferences.edit().putString(LocationHistory, keyword).commit();
    }

    public String readLocationHistory() {
        return sharedPreferences.getString(LocationHistory, "");
    }

    /**
     * getSearchHistory does not follow the read prefix used elsewhere, but it reads the same
     * SEARCHHISTORY key that this method writes.
     */
    public void saveSearchHistory(String keyword) {
        sharedPreferences.edit().putString(SEARCHHISTORY, keyword).commit();
    }

    public String getSearchHistory() {
        return sharedPreferences.getString(SEARCHHISTORY, "");
    }

    /**
     * Notice switches are real booleans that default to true, so both notices count as on until
     * false has been saved.
     */
    public void saveSystemNotice(boolean systemNotice) {
        sharedPreferences.edit().putBoolean(SYSTEMNOTICE, systemNotice).commit();
    }

    public boolean readSystemNotice() {
        return sharedPreferences.getBoolean(SYSTEMNOTICE, true);
    }

    public void saveChatNotice(boolean chatNotice) {
        sharedPreferences.edit().putBoolean(CHATNOTICE, chatNotice).commit();
    }

    public boolean readChatNotice() {
        return sharedPreferences.getBoolean(CHATNOTICE, true);
    }

    /**
     * Saved with putInt, so this key must always be read with getInt. Reading it with getString
     * would throw ClassCastException. When unset, it reads as 0.
     */
    public void saveMtime(int keyword) {
        sharedPreferences.edit().putInt(mtime, keyword).commit();
    }

    public int readMtime() {
        return sharedPreferences.getInt(mtime, 0);
    }

    public void saveSrcVideo(String password) {
        sharedPreferences.edit().putString(srcVideo, password).commit();
    }

    public String readSrcVideo() {
        return sharedPreferences.getString(srcVideo, "");
    }

    public void saveStartEndTime(String password) {
        sharedPreferences.edit().putString(StartEndTime, password).commit();
    }

    public String readStartEndTime() {
        return sharedPreferences.getString(StartEndTime, "");
    }


    public void saveAllTagsData(String password) {
        sharedPreferences.edit().putString(AllTagsData, password).commit();
    }

    public String readAllTagsData() {
        return sharedPreferences.getString(AllTagsData, "");
    }

    public void saveVideoImage(String password) {
        sharedPreferences.edit().putString(VideoImage, password).commit();
    }

    public String readVideoImage() {
        return sharedPreferences.getString(VideoImage, "");
    }

    public void saveThirdState(String password) {
        sharedPreferences.edit().putString(ThirdState, password).commit();
    }

    public String readThirdState() {
        return sharedPreferences.getString(ThirdState, "0");
    }

    public void savecompanyadress(String address) {
        sharedPreferences.edit().putString(COMPANYADRESS, address).commit();
    }

    public String readcompanyadress() {
        return sharedPreferences.getString(COMPANYADRESS, "");
    }

    public void saveCompanyNanme(String name) {
        sharedPreferences.edit().putString(COMPANYNANME, name).commit();
    }

    public String readcompanynanme() {
        return sharedPreferences.getString(COMPANYNANME, "");
    }

    public void savecompanyphone(String password) {
        sharedPreferences.edit().putString(COMPANYPhone, password).commit();
    }

    /**
     * The read and write for COMPANYQRCCODE sit between the phone setter and its getter. Each pair
     * still uses only its own key, so the order of the methods has no effect.
     */
    public String readcompanyQrcCode() {
        return sharedPreferences.getString(COMPANYQRCCODE, "");
    }
    public void savecompanyQrcCode(String password) {
        sharedPreferences.edit().putString(COMPANYQRCCODE, password).commit();
    }

    public String readcompanyphone() {
        return sharedPreferences.getString(COMPANYPhone, "");
    }

    public void saveisOpenVip(String isOpenVip) {
        // The parameter is also named isOpenVip and shadows the static key, so the class-qualified
        // name is needed. Without it, the value would be stored under a key equal to the value
        // itself, for example "1" under key "1".
        sharedPreferences.edit().putString(BaseSharepreference.isOpenVip, isOpenVip).commit();
    }

    public String readisOpenVip() {
        // this.isOpenVip reaches the static field through the instance, and no parameter shadows
        // it here, so this reads the same "isOpenVip" key that saveisOpenVip writes, defaulting to
        // "0".
        return sharedPreferences.getString(this.isOpenVip, "0");
    }


    public void saveuModelid(String muModelid) {
        sharedPreferences.edit().putString(uModelid, muModelid).commit();
    }

    public String readuModelid() {
        // uModelid, misLock and vipdate all read back "0" when unset, as readisOpenVip does, so
        // callers get "0" rather than an empty string before the first save.
        return sharedPreferences.getString(uModelid, "0");
    }


    public void saveisLock(String misLock) {
        sharedPreferences.edit().putString(isLock, misLock).commit();
    }

    public String readisLock() {
        return sharedPreferences.getString(isLock, "0");
    }

    /**
     * Despite the parameter name, this writes the vipdate key, not misLock.
     */
    public void savevipdate(String misLock) {
        sharedPreferences.edit().putString(vipdate, misLock).commit();
    }

    public String readvipdate() {
        return sharedPreferences.getString(vipdate, "0");
    }
}
