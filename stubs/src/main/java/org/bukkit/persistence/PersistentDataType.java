// Paper API stand-in.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {
    PersistentDataType<String, String> STRING = () -> String.class;
    PersistentDataType<Byte, Byte> BYTE = () -> Byte.class;

    /**
     * Paper types also convert to and from primitives.
     */
    Class<C> getComplexType();
}
