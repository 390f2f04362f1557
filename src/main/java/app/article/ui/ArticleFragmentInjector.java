/*
 * BaseFragment.injectOnce casts its generated component to this interface to inject
 * ReadTabFragment.
 */
package app.article.ui;

import app.article.ui.ReadTabFragment;

/**
 * Implemented by the component that injects ReadTabFragment.
 */
public interface ArticleFragmentInjector {
  void inject(ReadTabFragment fragment);
}
