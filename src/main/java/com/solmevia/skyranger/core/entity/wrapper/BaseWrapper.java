package com.solmevia.skyranger.core.entity.wrapper;

/**
 * The name that every wrapper carries: a service, method or parameter class name.
 */
public class BaseWrapper {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
