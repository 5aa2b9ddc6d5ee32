// Stand-in for the game client, which no registry serves: plain, with only the members the plug-in calls.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import javax.inject.Singleton;

import net.unethicalite.client.World;

@Singleton
public class ConfigManager {
    /** Each item gives the value stored under its key name, or else the interface's default. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Config> T getConfig(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String value = World.config.get(method.getAnnotation(ConfigItem.class).keyName());
            Class<?> returnType = method.getReturnType();
            if (value == null) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            } else if (returnType.isEnum()) {
                return Enum.valueOf((Class<Enum>) returnType, value);
            } else if (returnType == int.class) {
                return Integer.parseInt(value);
            } else if (returnType == boolean.class) {
                return Boolean.parseBoolean(value);
            }
            return value;
        });
    }
}
