package app.ads2;

public final class HashUtil {

    // Scrambles the bits of the value with two multiplications and a rotation.
    public static int murmurMix(int i) {
        int rotateLeft = Integer.rotateLeft((-862048943 * i), 15);
        return rotateLeft * 461845907;
    }
}
