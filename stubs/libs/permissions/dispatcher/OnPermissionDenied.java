// Stand-in for permissions.dispatcher.OnPermissionDenied from PermissionsDispatcher 3.x (not served by Maven Central).
// Marker only: no annotation processor runs, the *PermissionsDispatcher classes are committed source.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnPermissionDenied {
    /** The permissions the annotated method is about. */
    String[] value();
}
