package cn.jzvd;

/**
 * The players' media engine: Android's MediaPlayer, through JZVideo's own JZMediaSystem.
 */
public class IJKPlayMedia extends JZMediaSystem {

    public IJKPlayMedia(Jzvd jzvd) {
        super(jzvd);
    }
}
