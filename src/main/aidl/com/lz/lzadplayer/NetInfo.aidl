package com.lz.lzadplayer;

parcelable NetInfo;
