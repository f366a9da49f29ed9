package com.lanlatra.repository.bean;

/** One ad platform (an AdSdk type) with its share of the weighted pick. */
public class AdSource {
    private String platform;
    /**
     * The platform's relative share in the weighted pick.
     */
    private int weight;

    public String getPlatform() {
        return platform;
    }

    public int getWeight() {
        return weight;
    }
}
