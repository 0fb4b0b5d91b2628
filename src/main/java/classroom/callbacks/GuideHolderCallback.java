/*
 * Links a NoviceGuide back to its GuideHolder, so guide code can reach the holder's content
 * layout.
 */
package classroom.callbacks;

public class GuideHolderCallback implements NoviceGuide.GuideCallback {
    public final GuideHolder holder;

    public GuideHolderCallback(GuideHolder holder) {
        this.holder = holder;
    }
}
