/*
 * Both values are final, set once by the constructor and read back through getters, with no
 * setters or equality methods.
 */
package com.obdator.dialoglib.entity;

/**
 * 原因条目：显示的名称和回传的编码。
 */
public class OutWhyEntity {
    private final String name;
    private final String code;

    public OutWhyEntity(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
