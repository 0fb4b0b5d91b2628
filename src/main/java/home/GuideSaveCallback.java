package home;

import app.home.GuideView;

/**
 * The classroom's receiver of the guide flags; the flags are kept in preferences.
 */
public class GuideSaveCallback implements GuideView {
}
