package app.core;

/**
 * The value that a function returns when it has nothing to return.
 */
public final class lkAERsr5zekePscjS3PhyfYwR1OGd {

    public static final lkAERsr5zekePscjS3PhyfYwR1OGd VHlJ2q8BXNvNBrcxm4BghGi = new lkAERsr5zekePscjS3PhyfYwR1OGd();

    private lkAERsr5zekePscjS3PhyfYwR1OGd() {
    }
}
