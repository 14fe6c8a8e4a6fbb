package pub.devrel.easypermissions;

/* Stand-in for EasyPermissions' AfterPermissionGranted. */

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在无参方法上：请求码为 value 的权限全部获准后，EasyPermissions 再调用一次该方法。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
