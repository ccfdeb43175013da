// A thin bridge to support-v4 r7 (ViewPager.OnPageChangeListener) under the name the code uses:
// a(int,float,int) onPageScrolled, a(int) onPageSelected, b(int) onPageScrollStateChanged.
package android.support.v4.view;

public interface cm extends ViewPager.OnPageChangeListener {
    void a(int position, float positionOffset, int positionOffsetPixels);

    void a(int position);

    void b(int state);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        a(position, positionOffset, positionOffsetPixels);
    }

    @Override
    default void onPageSelected(int position) {
        a(position);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
        b(state);
    }
}
