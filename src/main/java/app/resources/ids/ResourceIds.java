/*
 * Supplies fixed numbers to the rest of the program as static fields, with no methods. The first
 * block declares several hundred int constants named slot plus letters and an optional digit.
 * Their small hexadecimal values count upward in runs and often repeat under different names. The
 * second block declares int arrays named attrSet plus a suffix, holding much larger decimal
 * values. Nothing in the class links a constant to an array, so any pairing between them is made
 * by the code that reads these fields.
 */
package app.resources.ids;

/**
 * Declares no constructor, so Java supplies a public no-argument one. Every field is static, so an
 * instance would carry nothing. Being final, the class cannot be subclassed.
 */
public final class ResourceIds {
    /**
     * Each int below has a constant initializer, which makes it a compile-time constant. javac
     * copies the value into every class that uses it, so a changed value reaches callers only
     * after they are recompiled. Reading one also does not initialize this class or build the
     * arrays further down. Among the digit-2 names, A2 to F2 count 0 to 5.
     */
    public static final int slotA2 = 0x00000000;
    /**
     * Digit-6 names A6 to Z6 count 0 to 0x19 (25) with one step per letter, so G6, six steps after
     * A6, is 6.
     */
    public static final int slotA6 = 0x00000000;
    /**
     * Digit-7 names A7 to Z7 start at 8 and rise by one per letter to 0x21 (33): H7, seven steps
     * after A7, is 8 + 7 = 0xf.
     */
    public static final int slotA7 = 0x00000008;
    /**
     * A8 to J8 run 0x3e to 0x47 (62 to 71), above the La8 to Lz8 run, which ends at 0x3b. No
     * digit-8 name holds 0x3c or 0x3d.
     */
    public static final int slotA8 = 0x0000003e;
    public static final int slotB2 = 0x00000001;
    /**
     * Digit-3 names B3 to I3 count 0 to 7; K3 is 0xc, one past J3.
     */
    public static final int slotB3 = 0x00000000;
    public static final int slotB6 = 0x00000001;
    public static final int slotB7 = 0x00000009;
    public static final int slotB8 = 0x0000003f;
    /**
     * Digit-0 names C0 to Z0 count 0 to 0x17 (23), 24 names without a gap; M0, eleventh in the
     * run, is 0xa.
     */
    public static final int slotC0 = 0x00000000;
    /**
     * C1 and D1 are 0 and 1, and the same 0, 1 pair recurs as R1 and S1, Lu1 and Lv1, and Lx1 and
     * Ly1. V1 is 0 as well, so several digit-1 constants share each value.
     */
    public static final int slotC1 = 0x00000000;
    public static final int slotC2 = 0x00000002;
    public static final int slotC3 = 0x00000001;
    /**
     * C5 to G5 count 2 to 6; the values 0 and 1 do not open this run, and the next digit-5 run
     * begins at I5 = 0.
     */
    public static final int slotC5 = 0x00000002;
    public static final int slotC6 = 0x00000002;
    public static final int slotC7 = 0x0000000a;
    public static final int slotC8 = 0x00000040;
    public static final int slotD0 = 0x00000001;
    public static final int slotD1 = 0x00000001;
    public static final int slotD2 = 0x00000003;
    public static final int slotD3 = 0x00000002;
    public static final int slotD5 = 0x00000003;
    public static final int slotD6 = 0x00000003;
    public static final int slotD7 = 0x0000000b;
    public static final int slotD8 = 0x00000041;
    public static final int slotE0 = 0x00000002;
    public static final int slotE2 = 0x00000004;
    public static final int slotE3 = 0x00000003;
    /**
     * E4 to I4 count 0 to 4. K4 restarts at 0 and climbs one per letter to X4 = 0xd (13), the
     * fourteenth name from K4.
     */
    public static final int slotE4 = 0x00000000;
    public static final int slotE5 = 0x00000004;
    public static final int slotE6 = 0x00000004;
    public static final int slotE7 = 0x0000000c;
    public static final int slotE8 = 0x00000042;
    public static final int slotF0 = 0x00000003;
    public static final int slotF2 = 0x00000005;
    public static final int slotF3 = 0x00000004;
    public static final int slotF4 = 0x00000001;
    public static final int slotF5 = 0x00000005;
    public static final int slotF6 = 0x00000005;
    public static final int slotF7 = 0x0000000d;
    public static final int slotF8 = 0x00000043;
    /**
     * Names without a digit also form runs. G to R count 0 to 0xb (11) over twelve letters, V, W
     * and X give 0, 1, 2, and Z is 0. The two-letter groups Ll to Lt and Lw to Ly restart from 0
     * the same way.
     */
    public static final int slotG = 0x00000000;
    public static final int slotG0 = 0x00000004;
    public static final int slotG3 = 0x00000005;
    public static final int slotG4 = 0x00000002;
    public static final int slotG5 = 0x00000006;
    public static final int slotG6 = 0x00000006;
    public static final int slotG7 = 0x0000000e;
    public static final int slotG8 = 0x00000044;
    public static final int slotH = 0x00000001;
    public static final int slotH0 = 0x00000005;
    /**
     * H2 restarts the digit-2 count, so H2 and A2 are both 0 and I2 and B2 are both 1; such pairs
     * cannot be told apart by value.
     */
    public static final int slotH2 = 0x00000000;
    public static final int slotH3 = 0x00000006;
    public static final int slotH4 = 0x00000003;
    public static final int slotH6 = 0x00000007;
    public static final int slotH7 = 0x0000000f;
    public static final int slotH8 = 0x00000045;
    public static final int slotI = 0x00000002;
    public static final int slotI0 = 0x00000006;
    public static final int slotI2 = 0x00000001;
    public static final int slotI3 = 0x00000007;
    public static final int slotI4 = 0x00000004;
    /**
     * I5 is 0 and J5 jumps to 2, so no digit-5 name in this run holds 1. From J5 the count rises
     * by one per letter to Z5 = 0x12 (18).
     */
    public static final int slotI5 = 0x00000000;
    public static final int slotI6 = 0x00000008;
    public static final int slotI7 = 0x00000010;
    public static final int slotI8 = 0x00000046;
    public static final int slotJ = 0x00000003;
    public static final int slotJ0 = 0x00000007;
    public static final int slotJ2 = 0x00000002;
    /**
     * J3 is 0xb (11) while I3 is 7, so 8, 9 and 0xa are skipped in the B3 to K3 run; those three
     * values appear later as T3, U3 and V3.
     */
    public static final int slotJ3 = 0x0000000b;
    public static final int slotJ5 = 0x00000002;
    public static final int slotJ6 = 0x00000009;
    public static final int slotJ7 = 0x00000011;
    public static final int slotJ8 = 0x00000047;
    public static final int slotK = 0x00000004;
    public static final int slotK0 = 0x00000008;
    public static final int slotK2 = 0x00000003;
    public static final int slotK3 = 0x0000000c;
    public static final int slotK4 = 0x00000000;
    public static final int slotK5 = 0x00000003;
    public static final int slotK6 = 0x0000000a;
    public static final int slotK7 = 0x00000012;
    public static final int slotL = 0x00000005;
    public static final int slotL0 = 0x00000009;
    public static final int slotL2 = 0x00000004;
    public static final int slotL4 = 0x00000001;
    public static final int slotL5 = 0x00000004;
    public static final int slotL6 = 0x0000000b;
    public static final int slotL7 = 0x00000013;
    /**
     * L8, M8 and N8 restart the digit-8 count at 0, 1, 2, and Q8 to X8 restart again at 0 to 7.
     * Because slotL8 and slotQ8 are both the constant 0, using both as case labels in one switch
     * is a compile error for a duplicate label.
     */
    public static final int slotL8 = 0x00000000;
    public static final int slotM = 0x00000006;
    public static final int slotM0 = 0x0000000a;
    public static final int slotM2 = 0x00000005;
    /**
     * M3 restarts digit 3 at 0 and counts to Q3 = 4. R3 is then 6, leaving 5 unused here, and the
     * run goes on to V3 = 0xa.
     */
    public static final int slotM3 = 0x00000000;
    public static final int slotM4 = 0x00000002;
    public static final int slotM5 = 0x00000005;
    public static final int slotM6 = 0x0000000c;
    public static final int slotM7 = 0x00000014;
    public static final int slotM8 = 0x00000001;
    public static final int slotN = 0x00000007;
    public static final int slotN0 = 0x0000000b;
    public static final int slotN2 = 0x00000006;
    public static final int slotN3 = 0x00000001;
    public static final int slotN4 = 0x00000003;
    public static final int slotN5 = 0x00000006;
    public static final int slotN6 = 0x0000000d;
    public static final int slotN7 = 0x00000015;
    public static final int slotN8 = 0x00000002;
    public static final int slotO = 0x00000008;
    public static final int slotO0 = 0x0000000c;
    public static final int slotO2 = 0x00000007;
    public static final int slotO3 = 0x00000002;
    public static final int slotO4 = 0x00000004;
    public static final int slotO5 = 0x00000007;
    public static final int slotO6 = 0x0000000e;
    public static final int slotO7 = 0x00000016;
    public static final int slotP = 0x00000009;
    public static final int slotP0 = 0x0000000d;
    public static final int slotP2 = 0x00000008;
    public static final int slotP3 = 0x00000003;
    public static final int slotP4 = 0x00000005;
    public static final int slotP5 = 0x00000008;
    public static final int slotP6 = 0x0000000f;
    public static final int slotP7 = 0x00000017;
    public static final int slotQ = 0x0000000a;
    public static final int slotQ0 = 0x0000000e;
    public static final int slotQ2 = 0x00000009;
    public static final int slotQ3 = 0x00000004;
    public static final int slotQ4 = 0x00000006;
    public static final int slotQ5 = 0x00000009;
    public static final int slotQ6 = 0x00000010;
    public static final int slotQ7 = 0x00000018;
    public static final int slotQ8 = 0x00000000;
    public static final int slotR = 0x0000000b;
    public static final int slotR0 = 0x0000000f;
    public static final int slotR1 = 0x00000000;
    public static final int slotR2 = 0x0000000a;
    public static final int slotR3 = 0x00000006;
    public static final int slotR4 = 0x00000007;
    public static final int slotR5 = 0x0000000a;
    public static final int slotR6 = 0x00000011;
    public static final int slotR7 = 0x00000019;
    public static final int slotR8 = 0x00000001;
    public static final int slotS0 = 0x00000010;
    public static final int slotS1 = 0x00000001;
    public static final int slotS2 = 0x0000000b;
    public static final int slotS3 = 0x00000007;
    public static final int slotS4 = 0x00000008;
    public static final int slotS5 = 0x0000000b;
    public static final int slotS6 = 0x00000012;
    public static final int slotS7 = 0x0000001a;
    public static final int slotS8 = 0x00000002;
    public static final int slotT0 = 0x00000011;
    public static final int slotT2 = 0x0000000c;
    public static final int slotT3 = 0x00000008;
    public static final int slotT4 = 0x00000009;
    public static final int slotT5 = 0x0000000c;
    public static final int slotT6 = 0x00000013;
    public static final int slotT7 = 0x0000001b;
    public static final int slotT8 = 0x00000003;
    public static final int slotU0 = 0x00000012;
    public static final int slotU2 = 0x0000000d;
    public static final int slotU3 = 0x00000009;
    public static final int slotU4 = 0x0000000a;
    public static final int slotU5 = 0x0000000d;
    public static final int slotU6 = 0x00000014;
    public static final int slotU7 = 0x0000001c;
    public static final int slotU8 = 0x00000004;
    /**
     * V is 0, the same as G, Z, Ll and Lw, since the undigited names restart at 0 several times.
     */
    public static final int slotV = 0x00000000;
    public static final int slotV0 = 0x00000013;
    public static final int slotV1 = 0x00000000;
    public static final int slotV2 = 0x0000000e;
    public static final int slotV3 = 0x0000000a;
    public static final int slotV4 = 0x0000000b;
    public static final int slotV5 = 0x0000000e;
    public static final int slotV6 = 0x00000015;
    public static final int slotV7 = 0x0000001d;
    public static final int slotV8 = 0x00000005;
    public static final int slotW = 0x00000001;
    public static final int slotW0 = 0x00000014;
    public static final int slotW2 = 0x0000000f;
    public static final int slotW4 = 0x0000000c;
    public static final int slotW5 = 0x0000000f;
    public static final int slotW6 = 0x00000016;
    public static final int slotW7 = 0x0000001e;
    public static final int slotW8 = 0x00000006;
    public static final int slotX = 0x00000002;
    public static final int slotX0 = 0x00000015;
    public static final int slotX2 = 0x00000010;
    public static final int slotX4 = 0x0000000d;
    public static final int slotX5 = 0x00000010;
    public static final int slotX6 = 0x00000017;
    public static final int slotX7 = 0x0000001f;
    public static final int slotX8 = 0x00000007;
    public static final int slotY0 = 0x00000016;
    /**
     * Y2 is 0x13 (19) right after X2 = 0x10 (16), so 0x11 and 0x12 are missing from the digit-2
     * run; Z2 resumes at 0x14.
     */
    public static final int slotY2 = 0x00000013;
    public static final int slotY5 = 0x00000011;
    public static final int slotY6 = 0x00000018;
    public static final int slotY7 = 0x00000020;
    public static final int slotZ = 0x00000000;
    public static final int slotZ0 = 0x00000017;
    public static final int slotZ2 = 0x00000014;
    /**
     * Z3 is 0, well below the V3 = 0xa that precedes it in the digit-3 sequence.
     */
    public static final int slotZ3 = 0x00000000;
    public static final int slotZ5 = 0x00000012;
    public static final int slotZ6 = 0x00000019;
    public static final int slotZ7 = 0x00000021;
    /**
     * La0 to Lu0 count 1 to 0x15 (21), one per letter, starting at 1 rather than 0. Lv0 then jumps
     * to 0x17, skipping 0x16, and Lz0 drops back to 3.
     */
    public static final int slotLa0 = 0x00000001;
    /**
     * La1 to Ln1 count 0x18 to 0x25 (24 to 37) over fourteen names. Lo1 then is 0x27, passing over
     * 0x26, and Lp1 and Lq1 follow at 0x28 and 0x29.
     */
    public static final int slotLa1 = 0x00000018;
    /**
     * La2, Lb2 and Lc2 give 0, 1, 2, and Lu2 to Lx2 give 0 to 3, reusing the opening values of the
     * A2 run.
     */
    public static final int slotLa2 = 0x00000000;
    /**
     * La3 is 0x15 (21), higher than any other digit-3 value; the rest reach at most 0xc.
     */
    public static final int slotLa3 = 0x00000015;
    public static final int slotLa4 = 0x00000001;
    /**
     * La6 to Ld6 are 0x13 to 0x16, the same values as T6 to W6. Lg6 to Lp6 then count 0 to 9, and
     * Lx6 is 0.
     */
    public static final int slotLa6 = 0x00000013;
    /**
     * La7 is 0x1a (26), equal to S7. The digit-7 names after it restart, with Lc7 to Lm7 counting
     * 0 to 0xa.
     */
    public static final int slotLa7 = 0x0000001a;
    /**
     * La8 to Lz8 count 0x22 to 0x3b (34 to 59) across all 26 two-letter names with no gap, so Lm8,
     * twelve steps in, is 0x22 + 12 = 0x2e.
     */
    public static final int slotLa8 = 0x00000022;
    public static final int slotLb0 = 0x00000002;
    public static final int slotLb1 = 0x00000019;
    public static final int slotLb2 = 0x00000001;
    public static final int slotLb6 = 0x00000014;
    public static final int slotLb8 = 0x00000023;
    public static final int slotLc0 = 0x00000003;
    public static final int slotLc1 = 0x0000001a;
    public static final int slotLc2 = 0x00000002;
    /**
     * Lc3 to Lf3 count 0 to 3, and Lh3 to Lk3 count 1 to 4. Ll3 then jumps to 6 and runs to Lo3 =
     * 9, and Lq3 to Lz3 count 0 to 9 again.
     */
    public static final int slotLc3 = 0x00000000;
    /**
     * From La4 on, the digit-4 values stay between 0 and 4, restarting at 0 at Lc4, Lg4, Lk4 and
     * Lp4.
     */
    public static final int slotLc4 = 0x00000000;
    public static final int slotLc6 = 0x00000015;
    public static final int slotLc7 = 0x00000000;
    public static final int slotLc8 = 0x00000024;
    public static final int slotLd0 = 0x00000004;
    public static final int slotLd1 = 0x0000001b;
    public static final int slotLd3 = 0x00000001;
    public static final int slotLd4 = 0x00000001;
    public static final int slotLd6 = 0x00000016;
    public static final int slotLd7 = 0x00000001;
    public static final int slotLd8 = 0x00000025;
    public static final int slotLe0 = 0x00000005;
    public static final int slotLe1 = 0x0000001c;
    public static final int slotLe3 = 0x00000002;
    public static final int slotLe7 = 0x00000002;
    public static final int slotLe8 = 0x00000026;
    public static final int slotLf0 = 0x00000006;
    public static final int slotLf1 = 0x0000001d;
    public static final int slotLf3 = 0x00000003;
    public static final int slotLf7 = 0x00000003;
    public static final int slotLf8 = 0x00000027;
    public static final int slotLg0 = 0x00000007;
    public static final int slotLg1 = 0x0000001e;
    public static final int slotLg4 = 0x00000000;
    /**
     * Lg5 and Lm5 are lone 0 values. Lq5 starts a run to Lz5 = 9 that matches Lq3 to Lz3 name for
     * name; for example, Lv5 and Lv3 are both 5.
     */
    public static final int slotLg5 = 0x00000000;
    public static final int slotLg6 = 0x00000000;
    public static final int slotLg7 = 0x00000004;
    public static final int slotLg8 = 0x00000028;
    public static final int slotLh0 = 0x00000008;
    public static final int slotLh1 = 0x0000001f;
    public static final int slotLh3 = 0x00000001;
    public static final int slotLh4 = 0x00000001;
    public static final int slotLh6 = 0x00000001;
    public static final int slotLh7 = 0x00000005;
    public static final int slotLh8 = 0x00000029;
    public static final int slotLi0 = 0x00000009;
    public static final int slotLi1 = 0x00000020;
    public static final int slotLi3 = 0x00000002;
    public static final int slotLi4 = 0x00000002;
    public static final int slotLi6 = 0x00000002;
    public static final int slotLi7 = 0x00000006;
    public static final int slotLi8 = 0x0000002a;
    public static final int slotLj0 = 0x0000000a;
    public static final int slotLj1 = 0x00000021;
    public static final int slotLj3 = 0x00000003;
    public static final int slotLj6 = 0x00000003;
    public static final int slotLj7 = 0x00000007;
    public static final int slotLj8 = 0x0000002b;
    public static final int slotLk0 = 0x0000000b;
    public static final int slotLk1 = 0x00000022;
    public static final int slotLk3 = 0x00000004;
    public static final int slotLk4 = 0x00000000;
    public static final int slotLk6 = 0x00000004;
    public static final int slotLk7 = 0x00000008;
    public static final int slotLk8 = 0x0000002c;
    public static final int slotLl = 0x00000000;
    public static final int slotLl0 = 0x0000000c;
    public static final int slotLl1 = 0x00000023;
    public static final int slotLl3 = 0x00000006;
    public static final int slotLl4 = 0x00000001;
    public static final int slotLl6 = 0x00000005;
    public static final int slotLl7 = 0x00000009;
    public static final int slotLl8 = 0x0000002d;
    public static final int slotLm = 0x00000001;
    public static final int slotLm0 = 0x0000000d;
    public static final int slotLm1 = 0x00000024;
    public static final int slotLm3 = 0x00000007;
    public static final int slotLm4 = 0x00000002;
    public static final int slotLm5 = 0x00000000;
    public static final int slotLm6 = 0x00000006;
    public static final int slotLm7 = 0x0000000a;
    public static final int slotLm8 = 0x0000002e;
    public static final int slotLn = 0x00000002;
    public static final int slotLn0 = 0x0000000e;
    public static final int slotLn1 = 0x00000025;
    public static final int slotLn3 = 0x00000008;
    public static final int slotLn6 = 0x00000007;
    /**
     * Ln7 is 0xc although Lm7 is 0xa, and Lo7 is 0xe, so 0xb and 0xd are left out of this run. Lq7
     * and Ls7 both restart at 0, and Lt7 to Lz7 count 1 to 7.
     */
    public static final int slotLn7 = 0x0000000c;
    public static final int slotLn8 = 0x0000002f;
    public static final int slotLo = 0x00000003;
    public static final int slotLo0 = 0x0000000f;
    public static final int slotLo1 = 0x00000027;
    public static final int slotLo3 = 0x00000009;
    public static final int slotLo6 = 0x00000008;
    public static final int slotLo7 = 0x0000000e;
    public static final int slotLo8 = 0x00000030;
    public static final int slotLp = 0x00000004;
    public static final int slotLp0 = 0x00000010;
    public static final int slotLp1 = 0x00000028;
    public static final int slotLp4 = 0x00000000;
    public static final int slotLp6 = 0x00000009;
    public static final int slotLp8 = 0x00000031;
    public static final int slotLq = 0x00000005;
    public static final int slotLq0 = 0x00000011;
    public static final int slotLq1 = 0x00000029;
    public static final int slotLq3 = 0x00000000;
    public static final int slotLq4 = 0x00000001;
    public static final int slotLq5 = 0x00000000;
    public static final int slotLq7 = 0x00000000;
    public static final int slotLq8 = 0x00000032;
    public static final int slotLr = 0x00000006;
    public static final int slotLr0 = 0x00000012;
    public static final int slotLr3 = 0x00000001;
    public static final int slotLr4 = 0x00000002;
    public static final int slotLr5 = 0x00000001;
    public static final int slotLr8 = 0x00000033;
    public static final int slotLs = 0x00000007;
    public static final int slotLs0 = 0x00000013;
    public static final int slotLs3 = 0x00000002;
    public static final int slotLs4 = 0x00000003;
    public static final int slotLs5 = 0x00000002;
    public static final int slotLs7 = 0x00000000;
    public static final int slotLs8 = 0x00000034;
    public static final int slotLt = 0x00000008;
    public static final int slotLt0 = 0x00000014;
    public static final int slotLt3 = 0x00000003;
    public static final int slotLt4 = 0x00000004;
    public static final int slotLt5 = 0x00000003;
    public static final int slotLt7 = 0x00000001;
    public static final int slotLt8 = 0x00000035;
    public static final int slotLu0 = 0x00000015;
    public static final int slotLu1 = 0x00000000;
    public static final int slotLu2 = 0x00000000;
    public static final int slotLu3 = 0x00000004;
    public static final int slotLu5 = 0x00000004;
    public static final int slotLu7 = 0x00000002;
    public static final int slotLu8 = 0x00000036;
    public static final int slotLv0 = 0x00000017;
    public static final int slotLv1 = 0x00000001;
    public static final int slotLv2 = 0x00000001;
    public static final int slotLv3 = 0x00000005;
    public static final int slotLv5 = 0x00000005;
    public static final int slotLv7 = 0x00000003;
    public static final int slotLv8 = 0x00000037;
    /**
     * Lw, Lx and Ly give 0, 1, 2, the same values as V, W and X.
     */
    public static final int slotLw = 0x00000000;
    public static final int slotLw2 = 0x00000002;
    public static final int slotLw3 = 0x00000006;
    public static final int slotLw5 = 0x00000006;
    public static final int slotLw7 = 0x00000004;
    public static final int slotLw8 = 0x00000038;
    public static final int slotLx = 0x00000001;
    public static final int slotLx1 = 0x00000000;
    public static final int slotLx2 = 0x00000003;
    public static final int slotLx3 = 0x00000007;
    public static final int slotLx5 = 0x00000007;
    public static final int slotLx6 = 0x00000000;
    public static final int slotLx7 = 0x00000005;
    public static final int slotLx8 = 0x00000039;
    public static final int slotLy = 0x00000002;
    public static final int slotLy1 = 0x00000001;
    public static final int slotLy3 = 0x00000008;
    public static final int slotLy5 = 0x00000008;
    public static final int slotLy7 = 0x00000006;
    public static final int slotLy8 = 0x0000003a;
    public static final int slotLz0 = 0x00000003;
    public static final int slotLz1 = 0x00000002;
    public static final int slotLz3 = 0x00000009;
    public static final int slotLz5 = 0x00000009;
    public static final int slotLz7 = 0x00000007;
    public static final int slotLz8 = 0x0000003b;

    /**
     * The arrays from here on are not compile-time constants. Each is built once, when the class
     * is initialized, and every read goes through the field rather than a copied value. attrSetA
     * holds 29 ints in ascending order, from 2130903126 to 2130904487.
     */
    public static final int[] attrSetA = { 2130903126, 2130903133, 2130903134, 2130903375, 2130903376, 2130903377,
            2130903378, 2130903379, 2130903380, 2130903420, 2130903467, 2130903468, 2130903504, 2130903692,
            2130903700, 2130903707, 2130903708, 2130903713, 2130903739, 2130903767, 2130903898, 2130904030,
            2130904132, 2130904155, 2130904156, 2130904316, 2130904320, 2130904473, 2130904487 };
    /**
     * Its single element, 16842931, also opens attrSetL1, attrSetQ2 and attrSetZ4b.
     */
    public static final int[] attrSetB = { 16842931 };
    /**
     * Its single element is 16843071. attrSetLy0 opens with this value, followed by 16843072, the
     * first element of attrSetBigU.
     */
    public static final int[] attrSetC = { 16843071 };
    /**
     * Zero-length array, so loops over it do nothing and reading index 0 throws
     * ArrayIndexOutOfBoundsException. attrSetZ is declared the same way but is a separate object,
     * so attrSetD == attrSetZ is false though Arrays.equals reports them equal.
     */
    public static final int[] attrSetD = new int[] {};
    /**
     * Five of its six values, all but 2130903292, also occur in attrSetA, in the same relative
     * order.
     */
    public static final int[] attrSetE = { 2130903126, 2130903133, 2130903292, 2130903692, 2130904320, 2130904487 };
    public static final int[] attrSetF = { 2130903538, 2130903747 };
    /**
     * Opens with one value below the 2130903000 range, 16842994, then seven from it. 16842994 also
     * appears in attrSetY6 and attrSetE9.
     */
    public static final int[] attrSetG = { 16842994, 2130903202, 2130903205, 2130903887, 2130903888, 2130904025,
            2130904251, 2130904260 };
    /**
     * Holds exactly the same six values as attrSetS6, in the same order, but as a different array
     * object, so == between them is false and Arrays.equals is true.
     */
    public static final int[] attrSetH = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    /**
     * Its second element, 16843161, is also the sole element of attrSetT6 and the first of
     * attrSetJ.
     */
    public static final int[] attrSetI = { 16842960, 16843161 };
    public static final int[] attrSetJ = { 16843161, 16843849, 16843850, 16843851 };
    /**
     * Three values in the 1684xxxx range come first, then six from 2130903504 upward. 2130903504
     * here is also the single element of attrSetO1.
     */
    public static final int[] attrSetK = { 16842964, 16843919, 16844096, 2130903504, 2130903539, 2130903876,
            2130903877, 2130903878, 2130904306 };
    public static final int[] attrSetU = { 2130904297, 2130904298, 2130904302, 2130904303 };
    public static final int[] attrSetV = { 2130903868, 2130903869, 2130903870 };
    public static final int[] attrSetZ = new int[] {};
    public static final int[] attrSetBigA = { 16843033, 2130904285, 2130904470, 2130904471 };
    public static final int[] attrSetBigB = { 16843074, 2130904465, 2130904466, 2130904467 };
    /**
     * Its first element, 16842804, also opens attrSetBigD, attrSetB0, attrSetJ4, attrSetN5,
     * attrSetO5, attrSetK8 and attrSetP8. 16843117 to 16843120 follow as a one-step run.
     */
    public static final int[] attrSetBigC = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    /**
     * 2130903615, 2130903624, 2130904380 and 2130904435 sit near its end and are also the last
     * four elements of attrSetB7.
     */
    public static final int[] attrSetBigD = { 16842804, 2130903119, 2130903120, 2130903121, 2130903122, 2130903123,
            2130903483, 2130903484, 2130903485, 2130903486, 2130903488, 2130903489, 2130903490, 2130903491,
            2130903508, 2130903575, 2130903615, 2130903624, 2130903796, 2130903880, 2130904380, 2130904435 };
    /**
     * Only its first two values, 16842839 and 16842926, lie below 2130903000. The rest rise from
     * 2130903043, with one-step runs such as 2130903043 to 2130903055.
     */
    public static final int[] attrSetBigE = { 16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046,
            2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054,
            2130903055, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063,
            2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071,
            2130903072, 2130903073, 2130903074, 2130903075, 2130903081, 2130903088, 2130903089, 2130903090,
            2130903091, 2130903116, 2130903164, 2130903194, 2130903195, 2130903196, 2130903197, 2130903198,
            2130903207, 2130903208, 2130903238, 2130903249, 2130903306, 2130903307, 2130903308, 2130903310,
            2130903311, 2130903312, 2130903313, 2130903332, 2130903334, 2130903345, 2130903390, 2130903455,
            2130903460, 2130903461, 2130903470, 2130903475, 2130903495, 2130903496, 2130903500, 2130903501,
            2130903503, 2130903707, 2130903727, 2130903883, 2130903884, 2130903885, 2130903886, 2130903889,
            2130903890, 2130903891, 2130903892, 2130903893, 2130903894, 2130903895, 2130903896, 2130903897,
            2130904073, 2130904074, 2130904075, 2130904131, 2130904133, 2130904163, 2130904165, 2130904166,
            2130904167, 2130904214, 2130904220, 2130904222, 2130904223, 2130904273, 2130904274, 2130904336,
            2130904403, 2130904405, 2130904406, 2130904407, 2130904409, 2130904410, 2130904411, 2130904412,
            2130904423, 2130904424, 2130904490, 2130904491, 2130904493, 2130904494, 2130904535, 2130904550,
            2130904551, 2130904552, 2130904553, 2130904554, 2130904555, 2130904556, 2130904557, 2130904558,
            2130904559 };
    public static final int[] attrSetBigF = { 2130903127, 2130903137, 2130903138, 2130903140, 2130903141, 2130903142,
            2130903710, 2130903711, 2130903955, 2130904038, 2130904533, 2130904534 };
    public static final int[] attrSetBigS = { 16843065, 2130903697, 2130903740, 2130903969, 2130904243, 2130904245,
            2130904502, 2130904505, 2130904510 };
    public static final int[] attrSetBigT = { 2130903086, 2130903135, 2130903504, 2130903558, 2130903559, 2130903560,
            2130903561, 2130903562, 2130903563, 2130903564, 2130903701, 2130903963, 2130904029, 2130904066,
            2130904068, 2130904069, 2130904177 };
    public static final int[] attrSetBigU = { 16843072, 2130903365, 2130903761 };
    /**
     * Contains every value of attrSetI2 as one contiguous stretch, from 2130903904 to 2130904072.
     * It also holds the adjacent pair that makes up attrSetB4.
     */
    public static final int[] attrSetBigY = { 16843039, 16843040, 16843840, 2130903135, 2130903150, 2130903151,
            2130903152, 2130903153, 2130903154, 2130903156, 2130903157, 2130903158, 2130903159, 2130903632,
            2130903904, 2130903905, 2130903906, 2130904066, 2130904068, 2130904069, 2130904072, 2130904229,
            2130904237, 2130904242 };
    public static final int[] attrSetLw0 = { 2130903095 };
    public static final int[] attrSetLx0 = { 2130904162, 2130904240 };
    /**
     * Its run from 2130903381 to 2130903387 leaves out 2130903383 and 2130903386, both of which
     * attrSetA5b includes.
     */
    public static final int[] attrSetLy0 = { 16843071, 16843072, 2130903212, 2130903213, 2130903214, 2130903217,
            2130903218, 2130903220, 2130903381, 2130903382, 2130903384, 2130903385, 2130903387 };
    public static final int[] attrSetA0 = { 16843016, 2130903235, 2130903236, 2130903237 };
    public static final int[] attrSetB0 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130903241, 2130903242, 2130903246, 2130903247, 2130903250, 2130903251, 2130903252, 2130903254,
            2130903255, 2130903256, 2130903257, 2130903258, 2130903259, 2130903260, 2130903265, 2130903266,
            2130903267, 2130903269, 2130903285, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290,
            2130903291, 2130903522, 2130903698, 2130903714, 2130903719, 2130904186, 2130904229, 2130904237,
            2130904247, 2130904425, 2130904440 };
    /**
     * Shares 2130904226 and 2130904263 with attrSetB3.
     */
    public static final int[] attrSetR1 = { 2130903240, 2130903261, 2130903262, 2130903263, 2130904226, 2130904261,
            2130904263 };
    public static final int[] attrSetS1 = { 2130903741, 2130903743, 2130903744 };
    /**
     * Shares no value with attrSetT1b further down, though the two names differ only by the
     * trailing b.
     */
    public static final int[] attrSetT1 = { 2130903281, 2130903284 };
    /**
     * Its middle value, 2130903935, is also the single element of attrSetF5. It shares no value
     * with attrSetW1b.
     */
    public static final int[] attrSetW1 = { 2130903282, 2130903935, 2130904227 };
    public static final int[] attrSetA1 = { 2130903297, 2130903298, 2130903299, 2130903388, 2130903541, 2130903542,
            2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903556, 2130903626,
            2130903958, 2130904201, 2130904203, 2130904307, 2130904473, 2130904475, 2130904476, 2130904483,
            2130904486, 2130904489 };
    public static final int[] attrSetB1 = { 2130903806, 2130903807 };
    public static final int[] attrSetE1 = { 16843173, 16843551, 16844359, 2130903096, 2130903792 };
    /**
     * Its first three values, 16843015, 2130903199 and 2130903209, also appear in attrSetL3, but
     * 2130903210 does not.
     */
    public static final int[] attrSetF1 = { 16843015, 2130903199, 2130903209, 2130903210 };
    /**
     * Opens with the same thirteen values as attrSetJ1, 16842948 through 16843072. After that, J1
     * inserts 16843189 and 16843190, so from the fourteenth element on, equal positions in the two
     * arrays no longer hold equal values.
     */
    public static final int[] attrSetG1 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130903100, 2130903103, 2130903144, 2130903145, 2130903146, 2130903233, 2130903370, 2130903371,
            2130903482, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597,
            2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903605, 2130903606,
            2130903607, 2130903608, 2130903609, 2130903686, 2130903808, 2130903809, 2130903810, 2130903811,
            2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903817, 2130903818, 2130903819,
            2130903820, 2130903821, 2130903822, 2130903823, 2130903824, 2130903825, 2130903826, 2130903827,
            2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834, 2130903835,
            2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841, 2130903842, 2130903843,
            2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849, 2130903850, 2130903851,
            2130903852, 2130903853, 2130903855, 2130903856, 2130903857, 2130903858, 2130903859, 2130903860,
            2130903861, 2130903862, 2130903863, 2130903866, 2130903872, 2130904019, 2130904020, 2130904081,
            2130904095, 2130904125, 2130904157, 2130904158, 2130904159, 2130904513, 2130904515, 2130904517,
            2130904540 };
    /**
     * Begins with 16842948 like attrSetG1 and attrSetJ1, but then lists 16842965 to 16842969,
     * which neither of those contains.
     */
    public static final int[] attrSetH1 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903144, 2130903145,
            2130903146, 2130903233, 2130903273, 2130903274, 2130903275, 2130903276, 2130903277, 2130903367,
            2130903370, 2130903371, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596,
            2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903605,
            2130903606, 2130903607, 2130903608, 2130903609, 2130903686, 2130903800, 2130903808, 2130903809,
            2130903810, 2130903811, 2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903817,
            2130903818, 2130903819, 2130903820, 2130903821, 2130903822, 2130903823, 2130903824, 2130903825,
            2130903826, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833,
            2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841,
            2130903842, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903849,
            2130903850, 2130903851, 2130903852, 2130903853, 2130903855, 2130903856, 2130903857, 2130903858,
            2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130903866, 2130903867, 2130903872 };
    public static final int[] attrSetI1 = { 2130903373, 2130904100 };
    /**
     * Its long run from 2130903808 upward leaves out 2130903826 and 2130903849, both present in
     * attrSetG1.
     */
    public static final int[] attrSetJ1 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130903100, 2130903103, 2130903144, 2130903145, 2130903146, 2130903233, 2130903366,
            2130903370, 2130903371, 2130903449, 2130903482, 2130903591, 2130903592, 2130903593, 2130903594,
            2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602,
            2130903603, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903686, 2130903808,
            2130903809, 2130903810, 2130903811, 2130903812, 2130903813, 2130903814, 2130903815, 2130903816,
            2130903817, 2130903818, 2130903819, 2130903820, 2130903821, 2130903822, 2130903823, 2130903824,
            2130903825, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831, 2130903832, 2130903833,
            2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839, 2130903840, 2130903841,
            2130903842, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848, 2130903850,
            2130903851, 2130903852, 2130903853, 2130903855, 2130903856, 2130903857, 2130903858, 2130903859,
            2130903860, 2130903861, 2130903862, 2130903863, 2130903866, 2130903872, 2130904019, 2130904020,
            2130904081, 2130904095, 2130904125, 2130904159, 2130904515, 2130904517 };
    public static final int[] attrSetK1 = { 2130903791, 2130904305 };
    public static final int[] attrSetL1 = { 16842931, 2130903803, 2130903804, 2130903805, 2130903854, 2130903864,
            2130903865 };
    public static final int[] attrSetM1 = { 2130903114, 2130903414, 2130903415, 2130903416, 2130903417, 2130903418,
            2130903419, 2130903421, 2130903422, 2130903423, 2130903965 };
    public static final int[] attrSetN1 = { 2130903111, 2130903113, 2130903143, 2130903305, 2130903487, 2130903631,
            2130904272, 2130904446 };
    /**
     * Its one value, 2130903504, occurs in several other arrays here, among them attrSetA,
     * attrSetK, attrSetP1, attrSetT1b and attrSetBigT.
     */
    public static final int[] attrSetO1 = { 2130903504 };
    public static final int[] attrSetP1 = { 2130903296, 2130903504, 2130903549, 2130903550, 2130903698, 2130904247,
            2130904252 };
    /**
     * attrSetU1 below holds only this array's first value, 2130903148.
     */
    public static final int[] attrSetQ1 = { 2130903148, 2130903149 };
    public static final int[] attrSetT1b = { 16842766, 2130903135, 2130903136, 2130903163, 2130903504, 2130903522,
            2130903565, 2130903566, 2130903698, 2130903712, 2130903957, 2130904150, 2130904186, 2130904229,
            2130904237, 2130904247, 2130904526 };
    public static final int[] attrSetU1 = { 2130903148 };
    public static final int[] attrSetW1b = { 2130903778, 2130903881 };
    public static final int[] attrSetX1 = { 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621,
            2130903622 };
    public static final int[] attrSetY1 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903614, 2130903623,
            2130903624, 2130903625, 2130904522 };
    public static final int[] attrSetZ1 = { 16843017, 16843264, 2130903628 };
    /**
     * attrSetE2 below is this array with its middle value, 16842960, removed.
     */
    public static final int[] attrSetD2 = { 16842755, 16842960, 16842961 };
    public static final int[] attrSetE2 = { 16842755, 16842961 };
    public static final int[] attrSetF2 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int[] attrSetG2 = { 16843173, 16844052 };
    public static final int[] attrSetH2 = { 2130903098, 2130903160, 2130903182, 2130903389, 2130903410, 2130903734,
            2130903735, 2130903736, 2130903737, 2130904061, 2130904188, 2130904189, 2130904198, 2130904542 };
    /**
     * Every value here also appears in attrSetBigY, in the same order and with nothing between
     * them there.
     */
    public static final int[] attrSetI2 = { 2130903904, 2130903905, 2130903906, 2130904066, 2130904068, 2130904069,
            2130904072 };
    /**
     * Every value of attrSetY8 also appears here. Y8 equals this array without 16843551 and
     * without the values from 2130903413 upward other than 2130904513.
     */
    public static final int[] attrSetJ2 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130903413, 2130903630, 2130904019, 2130904021,
            2130904513, 2130904515, 2130904517 };
    /**
     * Has the same first sixteen values as attrSetM2; the two differ only in their last five. Here
     * these are 2130904544 to 2130904548, against 2130904543 to 2130904547 there, so index 16
     * holds 2130904544 here but 2130904543 in M2.
     */
    public static final int[] attrSetK2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130903413, 2130903630, 2130904019, 2130904021, 2130904515, 2130904517,
            2130904544, 2130904545, 2130904546, 2130904547, 2130904548 };
    public static final int[] attrSetL2 = { 2130903413, 2130903482, 2130903630, 2130903789, 2130904021, 2130904081,
            2130904084, 2130904085, 2130904086, 2130904087, 2130904264, 2130904515 };
    public static final int[] attrSetM2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130903413, 2130903630, 2130904019, 2130904021, 2130904515, 2130904517,
            2130904543, 2130904544, 2130904545, 2130904546, 2130904547 };
    public static final int[] attrSetN2 = { 2130903630, 2130904021, 2130904022, 2130904023, 2130904042, 2130904044,
            2130904045, 2130904519, 2130904520, 2130904521, 2130904537, 2130904538, 2130904539 };
    /**
     * Its run from 2130903808 upward leaves out 2130903842, which attrSetG1 includes.
     */
    public static final int[] attrSetO2 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130903144, 2130903145, 2130903146, 2130903233, 2130903370, 2130903371, 2130903686,
            2130903808, 2130903809, 2130903810, 2130903811, 2130903812, 2130903813, 2130903814, 2130903815,
            2130903816, 2130903817, 2130903818, 2130903819, 2130903820, 2130903821, 2130903822, 2130903823,
            2130903824, 2130903825, 2130903826, 2130903827, 2130903828, 2130903829, 2130903830, 2130903831,
            2130903832, 2130903833, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903839,
            2130903840, 2130903841, 2130903843, 2130903844, 2130903845, 2130903846, 2130903847, 2130903848,
            2130903849, 2130903850, 2130903851, 2130903852, 2130903853, 2130903855, 2130903856, 2130903857,
            2130903858, 2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130903866, 2130903872,
            2130903956, 2130903960, 2130903968, 2130903972 };
    public static final int[] attrSetP2 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130903468, 2130903473,
            2130903961, 2130904246 };
    public static final int[] attrSetQ2 = { 16842931, 16842996, 16842997, 16843137 };
    public static final int[] attrSetR2 = { 2130903738, 2130903742 };
    public static final int[] attrSetS2 = { 16843436, 16843437 };
    public static final int[] attrSetT2 = { 2130903128, 2130903129, 2130903130, 2130903131 };
    public static final int[] attrSetY2 = { 2130903907, 2130903908, 2130903909, 2130903910, 2130903911, 2130903912 };
    public static final int[] attrSetZ2 = { 16843296, 16843916, 2130904256, 2130904257, 2130904258, 2130904259 };
    /**
     * Its second to fifth values, 16843191 to 16843194, are also the first four elements of
     * attrSetP3.
     */
    public static final int[] attrSetBigG2 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903135,
            2130903136, 2130903398, 2130903504, 2130903713, 2130903715, 2130903716, 2130903717, 2130903720,
            2130903721, 2130904186, 2130904229, 2130904237, 2130904308, 2130904309, 2130904488 };
    public static final int[] attrSetB3 = { 16842766, 2130903239, 2130904226, 2130904263 };
    public static final int[] attrSetG3 = { 16843277, 2130903428, 2130903429, 2130903430, 2130903431, 2130904036,
            2130904164, 2130904560, 2130904561, 2130904562 };
    public static final int[] attrSetP3 = { 16843191, 16843192, 16843193, 16843194, 2130903759, 2130903771,
            2130903772, 2130903779, 2130903780, 2130903784 };
    public static final int[] attrSetA3 = { 16843237, 2130903216, 2130903241, 2130903243, 2130903244, 2130903245,
            2130903246, 2130904186, 2130904229, 2130904237, 2130904299, 2130904308, 2130904309 };
    /**
     * Holds both values of attrSetY3, 2130903209 and its own last value 2130904529, which is also
     * attrSetW6's only element.
     */
    public static final int[] attrSetL3 = { 16843015, 2130903199, 2130903201, 2130903203, 2130903204, 2130903209,
            2130903232, 2130903248, 2130903526, 2130903534, 2130904529 };
    public static final int[] attrSetW3 = { 2130904300, 2130904301 };
    public static final int[] attrSetX3 = { 2130903469, 2130903471, 2130903472, 2130903474, 2130903797 };
    public static final int[] attrSetY3 = { 2130903209, 2130904529 };
    /**
     * This adjacent pair, 2130904229 then 2130904237, also appears with nothing between it in
     * attrSetBigY, attrSetB0, attrSetT1b, attrSetBigG2, attrSetA3, attrSetR7, attrSetZ4b,
     * attrSetA5b, attrSetB5b and attrSetF6.
     */
    public static final int[] attrSetB4 = { 2130904229, 2130904237 };
    public static final int[] attrSetE4 = { 2130904449, 2130904450, 2130904451, 2130904506, 2130904507, 2130904508 };
    /**
     * Differs from attrSetJ4 only in its first element, 16843958 here and 16842804 there. The
     * other two, 16844159 and 2130903880, match position for position.
     */
    public static final int[] attrSetF4 = { 16843958, 16844159, 2130903880 };
    public static final int[] attrSetJ4 = { 16842804, 16844159, 2130903880 };
    public static final int[] attrSetN4 = { 2130903283, 2130903790 };
    public static final int[] attrSetO4 = { 2130903899, 2130903901, 2130904029, 2130904317, 2130904474 };
    /**
     * Its first five values also appear in attrSetV4, but its last, 16843232, does not; V4 has
     * 16843233 instead.
     */
    public static final int[] attrSetU4 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    public static final int[] attrSetV4 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078,
            2130903097, 2130903374, 2130903720, 2130903721, 2130904041, 2130904244, 2130904496 };
    public static final int[] attrSetW4 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130904149, 2130904310 };
    public static final int[] attrSetX4 = { 2130903973, 2130903974, 2130903975, 2130903976, 2130903977, 2130903978 };
    public static final int[] attrSetY4 = { 2130903100, 2130903103, 2130903482, 2130904018, 2130904020, 2130904081,
            2130904157, 2130904158, 2130904159, 2130904515 };
    public static final int[] attrSetZ4 = { 2130904043, 2130904046 };
    public static final int[] attrSetA4 = { 2130903106, 2130903412, 2130903800, 2130903979, 2130904019, 2130904248 };
    public static final int[] attrSetB4b = { 2130903434, 2130903801 };
    public static final int[] attrSetC4 = { 2130904377, 2130904378, 2130904379 };
    /**
     * Holds 2130904229 but not 2130904237, so it carries only half of the attrSetB4 pair.
     */
    public static final int[] attrSetD4 = { 16843093, 16843097, 16843173, 2130903903, 2130904229 };
    public static final int[] attrSetJ4b = { 2130903135, 2130903504, 2130903756, 2130903757, 2130903763, 2130903764,
            2130903768, 2130903769, 2130903770, 2130903782, 2130903783, 2130903784, 2130903795, 2130903962 };
    public static final int[] attrSetY4b = { 2130903689, 2130903766, 2130903964, 2130904066, 2130904072 };
    public static final int[] attrSetZ4b = { 16842931, 16842964, 16842973, 16843039, 2130903166, 2130903471,
            2130903472, 2130903493, 2130903504, 2130903689, 2130903757, 2130903760, 2130903762, 2130903763,
            2130903764, 2130903765, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775,
            2130903776, 2130903777, 2130903781, 2130903784, 2130903785, 2130903962, 2130904229, 2130904237,
            2130904311, 2130904312, 2130904313, 2130904314, 2130904497 };
    public static final int[] attrSetA5 = { 2130903280, 2130904369 };
    public static final int[] attrSetB5 = { 2130903115, 2130903479, 2130903480, 2130903481, 2130903879, 2130903952,
            2130903959, 2130904024, 2130904034, 2130904048, 2130904187, 2130904280, 2130904281, 2130904282,
            2130904283, 2130904284, 2130904498, 2130904499, 2130904500 };
    public static final int[] attrSetC5 = { 16843126, 16843465, 2130904060 };
    public static final int[] attrSetD5 = { 2130904296 };
    /**
     * Every value here appears in attrSetG1, including its last, 2130904540.
     */
    public static final int[] attrSetE5 = { 16842972, 16843551, 2130903842, 2130904019, 2130904540 };
    public static final int[] attrSetF5 = { 2130903935 };
    public static final int[] attrSetH5 = { 2130903970, 2130904531 };
    public static final int[] attrSetI5 = { 2130904065, 2130904071 };
    public static final int[] attrSetJ5 = { 16842948, 16842987, 16842993, 2130903567, 2130903568, 2130903569,
            2130903570, 2130903571, 2130903802, 2130904184, 2130904271, 2130904286 };
    public static final int[] attrSetK5 = { 2130903749 };
    public static final int[] attrSetL5 = { 2130903155 };
    public static final int[] attrSetN5 = { 16842804, 16843087, 16843088, 2130903435, 2130903438, 2130903504,
            2130903627, 2130903699, 2130904029, 2130904308, 2130904309, 2130904472 };
    public static final int[] attrSetO5 = { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130903101, 2130903102, 2130903118, 2130903285, 2130903364, 2130903437, 2130903633, 2130903689,
            2130903699, 2130903722, 2130903799, 2130904160, 2130904161, 2130904206, 2130904207, 2130904213,
            2130904315, 2130904324, 2130904528, 2130904541 };
    /**
     * Runs one step at a time from 2130903393 to 2130903403 except for 2130903398, which
     * attrSetBigG2 holds.
     */
    public static final int[] attrSetP5 = { 2130903393, 2130903394, 2130903395, 2130903396, 2130903397, 2130903399,
            2130903400, 2130903401, 2130903402, 2130903403 };
    public static final int[] attrSetA5b = { 2130903381, 2130903382, 2130903383, 2130903384, 2130903385, 2130903386,
            2130903387, 2130904229, 2130904237, 2130904308, 2130904309 };
    public static final int[] attrSetB5b = { 16843039, 16843040, 16843840, 2130903135, 2130903150, 2130903392,
            2130904229, 2130904237 };
    public static final int[] attrSetH5b = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130903687, 2130903688,
            2130903793, 2130903794, 2130903971, 2130904447, 2130904448, 2130904452, 2130904453, 2130904454,
            2130904462, 2130904463, 2130904464, 2130904468, 2130904502, 2130904503, 2130904504, 2130904509 };
    public static final int[] attrSetE6 = { 2130904268, 2130904269, 2130904270 };
    public static final int[] attrSetF6 = { 16843039, 2130903077, 2130903104, 2130903132, 2130903135, 2130903136,
            2130903504, 2130903953, 2130904229, 2130904237 };
    public static final int[] attrSetQ6 = { 16842930, 16843126, 16843131, 16843362, 2130904132 };
    public static final int[] attrSetR6 = { 16842960, 2130903372 };
    /**
     * Holds attrSetH's six values in the same order, but in its own array object.
     */
    public static final int[] attrSetS6 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public static final int[] attrSetT6 = { 16843161 };
    public static final int[] attrSetU6 = { 2130903444 };
    public static final int[] attrSetV6 = { 16843044, 16843045, 16843074, 2130904250, 2130904279, 2130904332,
            2130904333, 2130904337, 2130904455, 2130904456, 2130904457, 2130904501, 2130904511, 2130904512 };
    public static final int[] attrSetW6 = { 2130904529 };
    public static final int[] attrSetY6 = { 16842754, 16842994, 16843087 };
    /**
     * Runs without a gap from 2130904340 to 2130904361, then continues with 2130904363,
     * 2130904364, 2130904366, 2130904367 and 2130904368. This leaves out 2130904362 and
     * 2130904365.
     */
    public static final int[] attrSetZ6 = { 2130904340, 2130904341, 2130904342, 2130904343, 2130904344, 2130904345,
            2130904346, 2130904347, 2130904348, 2130904349, 2130904350, 2130904351, 2130904352, 2130904353,
            2130904354, 2130904355, 2130904356, 2130904357, 2130904358, 2130904359, 2130904360, 2130904361,
            2130904363, 2130904364, 2130904366, 2130904367, 2130904368 };
    /**
     * Twelve values in the 1684xxxx range come first, then the four larger ones that also sit near
     * the end of attrSetBigD.
     */
    public static final int[] attrSetB7 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130903615, 2130903624, 2130904380, 2130904435 };
    public static final int[] attrSetP7 = { 2130904430 };
    public static final int[] attrSetR7 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
            2130903171, 2130903172, 2130903173, 2130903174, 2130903175, 2130903176, 2130903177, 2130903178,
            2130903179, 2130903180, 2130903181, 2130903404, 2130903405, 2130903406, 2130903407, 2130903408,
            2130903409, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903518,
            2130903519, 2130903527, 2130903528, 2130903529, 2130903530, 2130903531, 2130903532, 2130903535,
            2130903536, 2130903540, 2130903693, 2130903694, 2130903695, 2130903696, 2130903703, 2130903704,
            2130903705, 2130903706, 2130904076, 2130904077, 2130904078, 2130904079, 2130904080, 2130904097,
            2130904098, 2130904099, 2130904146, 2130904147, 2130904148, 2130904229, 2130904237, 2130904289,
            2130904290, 2130904291, 2130904292, 2130904293, 2130904294, 2130904295, 2130904321, 2130904322,
            2130904323 };
    public static final int[] attrSetK8 = { 16842804, 2130903520, 2130903521 };
    /**
     * Contains 2130903375 to 2130903380, the same six-value run found in attrSetA.
     */
    public static final int[] attrSetO8 = { 16842927, 16843072, 2130903200, 2130903294, 2130903295, 2130903375,
            2130903376, 2130903377, 2130903378, 2130903379, 2130903380, 2130903898, 2130903900, 2130903954,
            2130903962, 2130904027, 2130904028, 2130904132, 2130904316, 2130904318, 2130904319, 2130904473,
            2130904477, 2130904478, 2130904479, 2130904480, 2130904481, 2130904482, 2130904484, 2130904485 };
    public static final int[] attrSetP8 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130903135 };
    public static final int[] attrSetY8 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130904513 };
    public static final int[] attrSetZ8 = { 16842960, 2130903124, 2130903368, 2130903369, 2130903498, 2130903801,
            2130904016, 2130904081, 2130904287, 2130904514, 2130904516 };
    /**
     * Its first value, 2130903372, is also the last element of attrSetR6.
     */
    public static final int[] attrSetA9 = { 2130903372, 2130904173, 2130904174, 2130904175, 2130904176 };
    public static final int[] attrSetB9 = { 16842752, 16842970, 2130904067, 2130904070, 2130904445 };
    public static final int[] attrSetC9 = { 16842964, 2130903135, 2130903136 };
    public static final int[] attrSetD9 = { 16842948 };
    /**
     * Its first value, 16842960, also opens attrSetR6 and attrSetZ8.
     */
    public static final int[] attrSetE9 = { 16842960, 16842994, 16842995 };
}
