/*
 * Stand-in for libJNIGpio behind com.obrifen.jnigpio.JNIUtils: a value written to a pin is
 * remembered and read back; a pin never written reads 1 (for the radar on 264: nobody there). The
 * start or a test sets an input pin with set (e.g. set(264, 0): the radar sees someone).
 */
package lz.host.device;

import com.obrifen.jnigpio.JNIUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JNIUtils.class)
public class Gpio {
    private static final Map<Integer, Integer> VALUES = new ConcurrentHashMap<>();

    @Implementation
    protected static int gpio_set_value(int gpio, int value) {
        set(gpio, value);
        return 0;
    }

    @Implementation
    protected static int gpio_get_value(int gpio) {
        return get(gpio);
    }

    public static void set(int gpio, int value) {
        VALUES.put(gpio, value);
    }

    public static int get(int gpio) {
        return VALUES.getOrDefault(gpio, 1);
    }
}
