package com.bumptech.glide.load.resource.bitmap;

/**
 * The device check's result: b is 0 while no check has tripped, else the code of the one that did.
 */
public final class o_2 {
    public int b;
}
