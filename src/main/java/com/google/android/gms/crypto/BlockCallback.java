package com.google.android.gms.crypto;

/** Called once per block with its plain and cipher bytes; an implementation may ignore either. */
interface BlockCallback {
  void mix(byte[] plain, byte[] cipher);
}
