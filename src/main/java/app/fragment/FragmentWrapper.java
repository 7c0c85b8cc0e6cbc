/*
 * Ties BaseWrapper to a FragmentState target, the type isVisibilityConsistent expects.
 */
package app.fragment;

public final class FragmentWrapper extends BaseWrapper {
	public FragmentWrapper(FragmentState target) {
		super(target);
	}
}
