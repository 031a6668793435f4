package com.lz.lzadplayer.face;

parcelable UploadRecordAidl;
