/*
 * Holds a nullable Long id, a string test and a primitive int test_id. Because test_id is a
 * primitive, it always has a value and is 0 until set, whereas id and test can be null.
 */
package com.zalbero.android.bean;

import org.greenrobot.greendao.annotation.Entity;

/**
 * greenDAO entity of table TEST_ONE_BEAN; id is a plain column there, not a key.
 */
@Entity
public class TestOneBean {

    private Long id;
    private String test;
    private int test_id;

    /**
     * Used by TestOneBeanDao when reading rows; argument order follows column order.
     */
    public TestOneBean(Long id, String test, int test_id) {
        this.id = id;
        this.test = test;
        this.test_id = test_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public int getTest_id() {
        return test_id;
    }

    public void setTest_id(int test_id) {
        this.test_id = test_id;
    }
}
