// Stand-in for Google Play services' listener interface that PlusOneHelper implements.
package unnamed;

public interface ActionListener2 {
	OptionsProvider getListener();

	void dispatch(String name);

	ViewProvider getMode();

	String getTag();

	Delegate getDelegate();
}
