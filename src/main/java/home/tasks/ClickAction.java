/*
 * Click handler for the protocol dialog's agree button: it stores the accepted protocol version in
 * SpManager, then closes the owning task's dialog.
 */
package home.tasks;

import android.view.View;

import app.util2.SpManager;

// kind 0: protocol agree button (the banner's item click is the banner library's own)
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    /**
     * This is the only constructor, so kind is always 0 and position carries the server protocol
     * version rather than a list index.
     */
    public ClickAction(ProtocolUpdateTask task, int version) {
        this.kind = 0;
        this.target = task;
        this.position = version;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ProtocolUpdateTask task = (ProtocolUpdateTask)this.target;
                int version = this.position;
                {
                    // Once this version is stored, ProtocolUpdateTask's check of stored version
                    // below server version fails for it, so the same version is not prompted
                    // again.
                    SpManager.getInstance().putInt("key_protocol_version", version);
                    task.protocolDialog.dismiss();
                }
                break;
            }
        }
    }
}
