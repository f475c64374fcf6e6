/*
 * Stand-in for Fabric Loader's environment type, which no registry serves here.
 */
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
