package toni.sodiumoptionsapi.api.options;

/**
 * Lo que hay que hacer tras un cambio de la Opción.
 */
public enum OptionFlag {
    /** Hay que recargar el renderizador. */
    REQUIRES_RENDERER_RELOAD,

    /** Hay que actualizar lo renderizado. */
    REQUIRES_RENDERER_UPDATE,

    /** Hay que recargar los recursos. */
    REQUIRES_ASSET_RELOAD,

    /** Hay que volver a aplicar el modo de vídeo. */
    REQUIRES_VIDEOMODE_RELOAD,

    /** El cambio no surte efecto hasta reiniciar el juego. */
    REQUIRES_GAME_RESTART
}
