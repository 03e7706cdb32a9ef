package com.mg.kode.kodebrowser.ui.settings.passcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.mg.kode.kodebrowser.R;
import com.mg.kode.kodebrowser.application.KodeApplication;
import com.mg.kode.kodebrowser.di.AppComponent;
import com.mg.kode.kodebrowser.managers.AbstractAppLock;
import com.mg.kode.kodebrowser.ui.common.Event;

import kotlin.Unit;

/**
 * The passcode screen. Its Intent names the flow (an AbstractAppLock action type); the view model
 * runs it and this screen does what each of its events names.
 */
public class PassCodeActivity extends AppCompatActivity {
    /**
     * The flow defaults to AbstractAppLock.UNLOCK_PIN when the extra is missing.
     */
    public static final String EXTRA_ACTION_TYPE = "action_type";
    public static final String EXTRA_DISABLE_ATTEMPT = "disable_attempt";
    /**
     * An Intent to start once the lock has been passed.
     */
    public static final String EXTRA_FINISHED_INTENT = "finished_intent";

    private PassCodeViewModel viewModel;
    private AbstractAppLock appLock;
    private AppComponent component;
    private TextView title;
    private TextView message;
    private LinearLayout indicators;
    private Button biometricButton;
    private TextView forgotPassCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        KodeApplication application = (KodeApplication) getApplication();
        component = application.getComponent();
        appLock = component.appLock();
        viewModel = new ViewModelProvider(this, component.viewModelFactory()).get(PassCodeViewModel.class);
        title = findViewById(R.id.title);
        message = findViewById(R.id.message);
        indicators = findViewById(R.id.indicators);
        biometricButton = findViewById(R.id.biometric);
        forgotPassCode = findViewById(R.id.forgot_passcode);
        addIndicators();
        addKeys();
        biometricButton.setOnClickListener(v -> viewModel.showBiometricAuthDialogIfPossible());
        forgotPassCode.setOnClickListener(v -> showForgotPassCodeDialog());
        observeEvents();
        // A return to the app while the unlock shows is asked for here, so the launcher asks no second time.
        application.getAppForegroundEvent().observe(this, event -> {
            if (viewModel.getActionType() == AbstractAppLock.UNLOCK_PIN) {
                event.getContentIfNotHandled();
            }
        });

        Intent finishedIntent = getIntent().getParcelableExtra(EXTRA_FINISHED_INTENT);
        // Only a present extra replaces the app lock's finished intent. An absent one leaves the
        // earlier one in place.
        if (finishedIntent != null) {
            appLock.setFinishedIntent(finishedIntent);
        }
        // Passes 0 when no foreground event has been posted yet.
        Event<Long> lastForeground = application.getAppForegroundEvent().getValue();
        viewModel.setup(getIntent().getIntExtra(EXTRA_ACTION_TYPE, AbstractAppLock.UNLOCK_PIN),
                getIntent().getBooleanExtra(EXTRA_DISABLE_ATTEMPT, false),
                lastForeground != null ? lastForeground.peekContent() : 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The biometric dialog is offered again each time the screen comes back to the front.
        viewModel.showBiometricAuthDialogIfPossible();
    }

    @Override
    public void onBackPressed() {
        // Backing out of the unlock closes the app, not just this screen.
        viewModel.onBackButtonPressed(() -> {
            finishAffinity();
            return Unit.INSTANCE;
        });
    }

    private void addIndicators() {
        // One indicator per passcode digit. updateIndicators marks the first ones as filled.
        for (int i = 0; i < AbstractAppLock.PINCODE_LENGTH; i++) {
            ImageView indicator = new ImageView(this);
            indicator.setImageResource(R.drawable.ic_unselected);
            // LinearLayout.LayoutParams takes pixels, so this is 48 px whatever the screen
            // density.
            indicators.addView(indicator, new LinearLayout.LayoutParams(48, 48));
        }
    }

    private void addKeys() {
        GridLayout keys = findViewById(R.id.keys);
        // Keys are added in this order, so 0 comes after 9 and the delete key comes last in the
        // grid.
        for (String digit : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"}) {
            Button key = new Button(this);
            key.setText(digit);
            key.setTag(digit);
            key.setOnClickListener(v -> {
                // A new key press hides the last error message.
                message.setVisibility(View.GONE);
                viewModel.onKeyButtonClick(digit);
            });
            keys.addView(key);
        }
        Button back = new Button(this);
        back.setText(R.string.delete_key);
        back.setTag(getString(R.string.delete_key));
        back.setOnClickListener(v -> viewModel.onBackKeyClick());
        keys.addView(back);
    }

    /**
     * Each event is handled at most once. LiveData hands its last value to a new observer, for
     * example after rotation, and an event already handled then gives null and is skipped.
     */
    private <T> void observe(LiveData<Event<T>> event, EventHandler<T> handler) {
        event.observe(this, e -> {
            T content = e.getContentIfNotHandled();
            if (content != null) {
                handler.handle(content);
            }
        });
    }

    private void observeEvents() {
        // Both events only close this screen. Closing the app on back is done through
        // onBackButtonPressed.
        observe(viewModel.getBackPressEvent(), unit -> finish());
        observe(viewModel.getFinishEvent(), unit -> finish());
        // Only sets the result. Closing comes from the finish event.
        observe(viewModel.getResultOkEvent(), unit -> setResult(RESULT_OK));
        observe(viewModel.getPinCodeErrorEvent(), unit -> showMessage(getString(R.string.wrong_passcode)));
        observe(viewModel.getBiometricErrorEvent(), this::showMessage);
        observe(viewModel.getTitleTextEvent(), text -> title.setText(text));
        observe(viewModel.getPinCodeIndicatorsUpdateEvent(), this::updateIndicators);
        observe(viewModel.getShowBiometricDialogEvent(), unit -> showBiometricPrompt());
        observe(viewModel.getShowBiometricButtonEvent(), unit -> biometricButton.setVisibility(View.VISIBLE));
        observe(viewModel.getInterstitialEvent(), unit -> component.interstitialAdHolder().showInterstitial(this));
        observe(viewModel.getIntentEvent(), this::startActivity);
        observe(viewModel.getSecretQuestionDialogEvent(), unit -> showSecretQuestionDialog());
        observe(viewModel.getShowForgotPassCodeEvent(), unit -> forgotPassCode.setVisibility(View.VISIBLE));
    }

    private void showMessage(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }

    /**
     * A count at or above the indicator count fills all of them; 0 or less clears them all.
     */
    private void updateIndicators(int filled) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            ((ImageView) indicators.getChildAt(i)).setImageResource(i < filled ? R.drawable.ic_selected : R.drawable.ic_unselected);
        }
    }

    private void showBiometricPrompt() {
        // The main executor makes the callbacks, and so the view model calls, run on the main
        // thread.
        BiometricPrompt prompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        viewModel.onAuthSucceed();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        // Tapping the "use passcode" button also arrives here as an error code;
                        // the view model decides what to show.
                        viewModel.onBiometricAuthError(errorCode);
                    }
                });
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometric_prompt_title))
                .setNegativeButtonText(getString(R.string.use_passcode))
                .build());
    }

    /**
     * Asks for the question and its answer once a new passcode is set; the screen closes either way.
     */
    private void showSecretQuestionDialog() {
        LinearLayout fields = new LinearLayout(this);
        fields.setOrientation(LinearLayout.VERTICAL);
        EditText question = new EditText(this);
        question.setHint(R.string.secret_question_hint);
        EditText answer = new EditText(this);
        answer.setHint(R.string.secret_answer_hint);
        fields.addView(question);
        fields.addView(answer);
        new AlertDialog.Builder(this)
                .setTitle(R.string.secret_question_title)
                .setView(fields)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    // Both fields must hold more than whitespace, but they are stored as typed,
                    // without trimming.
                    if (!question.getText().toString().trim().isEmpty() && !answer.getText().toString().trim().isEmpty()) {
                        appLock.setSecretQuestion(question.getText().toString(), answer.getText().toString());
                    }
                })
                .setOnDismissListener(dialog -> finish())
                .show();
    }

    /**
     * Shows the secret question; the right answer removes the passcode, so the app opens.
     */
    private void showForgotPassCodeDialog() {
        EditText answer = new EditText(this);
        answer.setInputType(InputType.TYPE_CLASS_TEXT);
        answer.setHint(R.string.secret_answer_hint);
        new AlertDialog.Builder(this)
                .setTitle(component.preferenceManager().getSecurityQuestion())
                .setView(answer)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (appLock.checkSecretAnswer(answer.getText().toString())) {
                        appLock.setPassCode(null);
                        // Returns RESULT_OK, the same result a right passcode gives.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // The dialog has already closed by now, so the message shows on the screen
                        // and "forgot" can be tapped again.
                        showMessage(getString(R.string.wrong_answer));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Receives the content of an event that has not been handled yet.
     */
    private interface EventHandler<T> {
        void handle(T content);
    }
}
