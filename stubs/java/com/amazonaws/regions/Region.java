// Stand-in for the AWS SDK: a region, looked up from Regions.
package com.amazonaws.regions;

public final class Region {
    private final Regions mRegion;

    private Region(Regions region) {
        mRegion = region;
    }

    public static Region getRegion(Regions region) {
        return new Region(region);
    }
}
