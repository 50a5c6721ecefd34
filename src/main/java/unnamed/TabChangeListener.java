package unnamed;

public interface TabChangeListener {
    public void onTabChanged(int fromIndex, int toIndex);
}
