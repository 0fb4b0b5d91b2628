package app.home;

/**
 * 首页视图（HomeFragment），HomeDataLoader 把数据交给它时转回 HomeFragment。
 */
public interface HomeView {
}
