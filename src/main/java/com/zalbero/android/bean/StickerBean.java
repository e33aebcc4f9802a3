/*
 * Wraps a single nullable Long id that StickerBeanDao binds, reads back and fills in after an
 * insert; the entity has no other data.
 */
package com.zalbero.android.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity registered in DaoSession; the id is the local row id, null until inserted.
 */
@Entity
public class StickerBean {

    @Id
    private Long id;

    /**
     * Used by greenDAO when reading rows.
     */
    public StickerBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
