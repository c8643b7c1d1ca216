package com.google.android.gms.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Field;
import java.util.Random;
import org.junit.jupiter.api.Test;

class StateMixerTest {
  private static final Field[] WORDS = CipherState.class.getDeclaredFields();

  private static CipherState randomState(long seed) throws IllegalAccessException {
    Random random = new Random(seed);
    CipherState state = new CipherState();
    for (Field word : WORDS) {
      word.setInt(state, random.nextInt());
    }
    return state;
  }

  private static int[] words(CipherState state) throws IllegalAccessException {
    int[] values = new int[WORDS.length];
    for (int i = 0; i < WORDS.length; i++) {
      values[i] = WORDS[i].getInt(state);
    }
    return values;
  }

  @Test
  void mixFoldsOpeningStepsIntoW22() {
    CipherState state = new CipherState();
    state.w02 = 0x0F0F0F0F;
    state.w08 = 0x12345678;
    state.w09 = 0x00FF00FF;
    state.w10 = 0x33333333;
    state.w11 = 0x55555555;
    state.w12 = 0x6A6A6A6A;
    state.w13 = 0x7F00FF00;
    state.w14 = 0x01020304;
    state.w22 = 0xCAFEBABE;
    int expected = 0xCAFEBABE ^ 0x01020304
        ^ (0x7F00FF00 & (0x6A6A6A6A ^ 0x55555555 ^ ((0x33333333 ^ (0x00FF00FF | 0x12345678)) | 0x0F0F0F0F)));
    BlockCallback callback = new StateMixer(state);
    callback.mix(new byte[16], new byte[16]);
    assertEquals(expected, state.w22);
  }

  @Test
  void eachBitPositionIsSeparateLane() throws IllegalAccessException {
    int mask = 0xA5C3F00F;
    CipherState a = randomState(1);
    CipherState b = randomState(2);
    CipherState merged = new CipherState();
    for (Field word : WORDS) {
      word.setInt(merged, (word.getInt(a) & mask) | (word.getInt(b) & ~mask));
    }
    new StateMixer(a).mix(null, null);
    new StateMixer(b).mix(null, null);
    new StateMixer(merged).mix(null, null);
    for (Field word : WORDS) {
      assertEquals((word.getInt(a) & mask) | (word.getInt(b) & ~mask), word.getInt(merged), word.getName());
    }
  }

  @Test
  void argumentsAreNotRead() throws IllegalAccessException {
    CipherState withNulls = randomState(3);
    CipherState withBytes = randomState(3);
    new StateMixer(withNulls).mix(null, null);
    new StateMixer(withBytes).mix(new byte[] {1, 2, 3}, new byte[] {-1, -2});
    assertArrayEquals(words(withNulls), words(withBytes));
  }

  @Test
  void nullStateFailsOnlyAtMix() {
    BlockCallback callback = new StateMixer(null);
    assertThrows(NullPointerException.class, () -> callback.mix(null, null));
  }
}
