/*
 * Binds and releases the menu background image of a MenuActivity. The lookup is optional, so a
 * layout without that id leaves the field null instead of throwing; unbinding twice throws
 * IllegalStateException.
 */
package pl.weldevo.unicorninvitation.menu;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.weldevo.unicorninvitation.R;

public final class MenuActivity_ViewBinding implements Unbinder {

    private MenuActivity target;


    public MenuActivity_ViewBinding(MenuActivity target, View source) {
        this.target = target;

        target.menuBackground = Utils.findOptionalViewAsType(source, R.id.menu_background, "field 'menuBackground'", ImageView.class);

    }

    @Override
    public void unbind() {
        MenuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menuBackground = null;

    }
}
