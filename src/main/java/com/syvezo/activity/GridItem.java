/*
 * Data for one menu tile: the key picks its click action, the resource ids fill it, and gridType
 * sets its shape.
 */
package com.syvezo.activity;

class GridItem {
    String key;
    int titleRes;
    int iconRes;
    int backgroundRes;
    int gridType;
    
    public GridItem(String key, int titleRes, int iconRes, int backgroundRes, int gridType) {
        this.key = key;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
        this.gridType = gridType;
    }
}
