package com.google.android.gms.crypto;

import java.lang.reflect.Field;

/** Sets the words given as name=value, runs one mix and prints each word that changed. */
final class MixExample {
  public static void main(String[] args) throws ReflectiveOperationException {
    CipherState state = new CipherState();
    for (String arg : args) {
      String[] pair = arg.split("=", 2);
      CipherState.class.getDeclaredField(pair[0]).setInt(state, Integer.parseInt(pair[1]));
    }
    Field[] fields = CipherState.class.getDeclaredFields();
    int[] before = new int[fields.length];
    for (int i = 0; i < fields.length; i++) {
      before[i] = fields[i].getInt(state);
    }
    BlockCallback callback = new StateMixer(state);
    callback.mix(null, null);
    for (int i = 0; i < fields.length; i++) {
      int after = fields[i].getInt(state);
      if (after != before[i]) {
        System.out.println(fields[i].getName() + " " + before[i] + " -> " + after);
      }
    }
  }
}
