/*
 * Holds one url that ShareComponent.parise opens in a viewer; an empty or null url makes the
 * praise fail.
 */
package com.landeza.integrate.bean;

/**
 * The page a praise opens.
 */
public class PariseParams {
    private String mainFaceUrl;

    public String getMainFaceUrl() {
        return mainFaceUrl;
    }

    public void setMainFaceUrl(String mainFaceUrl) {
        this.mainFaceUrl = mainFaceUrl;
    }
}
