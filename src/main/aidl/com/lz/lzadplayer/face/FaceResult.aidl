package com.lz.lzadplayer.face;

parcelable FaceResult;
