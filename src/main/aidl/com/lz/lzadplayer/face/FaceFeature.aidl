package com.lz.lzadplayer.face;

parcelable FaceFeature;
