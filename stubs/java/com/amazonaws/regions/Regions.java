// Stand-in for the AWS SDK: the region names the app uses.
package com.amazonaws.regions;

public enum Regions {
    AP_NORTHEAST_2
}
