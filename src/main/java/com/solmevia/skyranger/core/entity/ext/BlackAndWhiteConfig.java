package com.solmevia.skyranger.core.entity.ext;

import java.util.ArrayList;

/**
 * The packages a service hands in at run time to allow (white list) or refuse (black list).
 */
public class BlackAndWhiteConfig {

    private final ArrayList<String> whiteList;
    private final ArrayList<String> blackList;

    public BlackAndWhiteConfig(ArrayList<String> whiteList, ArrayList<String> blackList) {
        this.whiteList = whiteList;
        this.blackList = blackList;
    }

    public ArrayList<String> getWhiteList() {
        return whiteList;
    }

    public ArrayList<String> getBlackList() {
        return blackList;
    }
}
