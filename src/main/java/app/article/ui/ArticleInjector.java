/*
 * Declares the component's single injection entry point for ReadFragment.
 */
package app.article.ui;

import com.valroto.weather.android.ui.read.ReadFragment;

/**
 * Implemented by the component that injects ReadFragment.
 */
public interface ArticleInjector {
  void inject(ReadFragment fragment);
}
