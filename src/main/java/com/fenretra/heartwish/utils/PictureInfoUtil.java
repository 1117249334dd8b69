/*
 * Holds, as one lazily created instance, the frame paths for five level animations and a shared
 * duration for them. The constructor builds 24 paths per level, one time. LevelUtils.setLevelAnim
 * reads them through get().
 */
package com.fenretra.heartwish.utils;

public class PictureInfoUtil {
    private @interface PictureType {
    }

    /**
     * volatile makes any thread that reads a non-null instance also see the arrays the constructor
     * filled in.
     */
    private static volatile PictureInfoUtil instance;

    /**
     * The double check takes the lock only while instance is still null, so at most one instance
     * is built.
     */
    public static PictureInfoUtil get() {
        if (instance == null) {
            synchronized (PictureInfoUtil.class) {
                if (instance == null) {
                    instance = new PictureInfoUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Field initializers run before this body, so the folder names and the arrays already exist
     * when the loops use them. For example, i = 0 gives "rank1/v1_0.png" and i = 23 gives
     * "rank1/v1_23.png".
     */
    private PictureInfoUtil() {
        for (int i = 0; i < 24; i++) {
            mPaths[i] = String.format("%s/v1_%s.png", mFileName, 0 + i);
        }
        for (int i = 0; i < 24; i++) {
            mPaths2[i] = String.format("%s/v2_%s.png", mFileName2, 0 + i);
        }
        for (int i = 0; i < 24; i++) {
            mPaths3[i] = String.format("%s/v3_%s.png", mFileName3, 0 + i);
        }
        for (int i = 0; i < 24; i++) {
            mPaths4[i] = String.format("%s/v4_%s.png", mFileName4, 0 + i);
        }
        for (int i = 0; i < 24; i++) {
            mPaths5[i] = String.format("%s/v5_%s.png", mFileName5, 0 + i);
        }
    }

    private final String mFileName = "rank1";
    private final String mFileName2 = "rank2";
    private final String mFileName3 = "rank3";
    private final String mFileName4 = "rank4";
    private final String mFileName5 = "rank5";

    /**
     * These two constants are the values meant for mType, which starts as OPAQUE.
     */
    public static final int OPAQUE = 0;
    public static final int TRANSPARENT = 1;

    private int mType = OPAQUE;

    public void setType(@PictureType int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    /**
     * Each array has one slot per frame, 0 to 23, for its level's folder.
     */
    private final String[] mPaths = new String[24];
    private final String[] mPaths2 = new String[24];
    private final String[] mPaths3 = new String[24];
    private final String[] mPaths4 = new String[24];
    private final String[] mPaths5 = new String[24];

    /**
     * This is the duration LevelUtils passes along with every frame array.
     */
    private final long mDuration = 2000;

    public long getDuration() {
        return mDuration;
    }

    /**
     * The getters hand back the arrays themselves, so a caller that writes into one changes the
     * frames every later animation uses.
     */
    public String[] getmPaths() {
        return mPaths;
    }

    public String[] getmPaths2() {
        return mPaths2;
    }

    public String[] getmPaths3() {
        return mPaths3;
    }

    public String[] getmPaths4() {
        return mPaths4;
    }

    public String[] getmPaths5() {
        return mPaths5;
    }
}
