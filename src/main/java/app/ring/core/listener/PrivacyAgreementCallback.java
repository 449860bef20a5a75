package app.ring.core.listener;

/**
 * The answer to the privacy dialog.
 */
public interface PrivacyAgreementCallback {
  void agree();

  void disagree();
}
