package com.dalrivel.pictureplayerview;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int PicturePlayerView_picture_antiAlias = 0;
        public static final int PicturePlayerView_picture_cacheFrameNumber = 1;
        public static final int PicturePlayerView_picture_dither = 2;
        public static final int PicturePlayerView_picture_filterBitmap = 3;
        public static final int PicturePlayerView_picture_loop = 4;
        public static final int PicturePlayerView_picture_opaque = 5;
        public static final int PicturePlayerView_picture_scaleType = 6;
        public static final int PicturePlayerView_picture_source = 7;
        public static final int[] PicturePlayerView = {
                R.attr.picture_antiAlias,
                R.attr.picture_cacheFrameNumber,
                R.attr.picture_dither,
                R.attr.picture_filterBitmap,
                R.attr.picture_loop,
                R.attr.picture_opaque,
                R.attr.picture_scaleType,
                R.attr.picture_source};

        private styleable() {
        }
    }

    public static final class id {
        public static final int assets = 0x7f080036;
        public static final int file = 0x7f0800dd;
        public static final int fitCenter = 0x7f0800e3;
        public static final int fitCrop = 0x7f0800e4;
        public static final int fitHeight = 0x7f0800e5;
        public static final int fitWidth = 0x7f0800e6;

        private id() {
        }
    }

    public static final class attr {
        public static final int picture_antiAlias = 0x7f030210;
        public static final int picture_cacheFrameNumber = 0x7f030211;
        public static final int picture_dither = 0x7f030212;
        public static final int picture_filterBitmap = 0x7f030213;
        public static final int picture_loop = 0x7f030214;
        public static final int picture_opaque = 0x7f030215;
        public static final int picture_scaleType = 0x7f030216;
        public static final int picture_source = 0x7f030217;

        private attr() {
        }
    }
}
