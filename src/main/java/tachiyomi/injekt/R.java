package tachiyomi.injekt;

public final class R {
    private R() {
    }
}
