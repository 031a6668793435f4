package com.lz.lzadplayer.face;

parcelable RegisterFaceInfo;
