/*
 * Describes the loader-specific facts the shared code asks for (loader id, side, directories,
 * loaded mods), with one process-wide implementation held in a nested holder. Loader code must
 * call set before anything calls get; until then get returns null.
 */
package toni.sodiumoptionsapi.platform;

import java.nio.file.Path;

/**
 * Everything the shared code needs to know about the loader it runs on.
 */
public interface Platform {

    /** The loader id. */
    String loader();

    /** Whether this is the client environment. */
    boolean isClient();

    /** The game's working directory. */
    Path gameDir();

    /** The loader's configuration directory. */
    Path configDir();

    /** Whether a mod with {@code modId} is present. */
    boolean isModLoaded(String modId);

    /** The installed implementation. */
    static Platform get() {
        return Holder.current;
    }

    /** Installs the implementation returned by {@link #get()}. */
    static void set(Platform platform) {
        Holder.current = platform;
    }

    final class Holder {
        /**
         * Interface fields are implicitly final, so the mutable field lives in this nested class;
         * volatile makes an implementation installed on one thread visible to the others.
         */
        private static volatile Platform current;

        private Holder() {}
    }
}
