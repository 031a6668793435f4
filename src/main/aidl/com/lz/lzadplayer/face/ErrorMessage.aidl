package com.lz.lzadplayer.face;

parcelable ErrorMessage;
