/*
 * Has no members of its own; MyCodeView uses it as the owner for kinds 0 and 1.
 */
package app.util2;

import app.base.ActionHost;

public class ImageLoader2 extends ActionHost {

}
