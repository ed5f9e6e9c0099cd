/*
 * First-run walkthrough built on AppIntro. init adds four slides, each with a text string and an
 * image, sets the bar color, hides the skip button and keeps the progress button. Pressing done
 * stores introOk=true in preferences, opens MainActivity and closes this screen. The skip, next
 * and slide-change callbacks do nothing.
 */
package gr.drarano.request.manager;

import android.content.Intent;
import android.os.Bundle;

import com.github.paolorotolo.appintro.AppIntro;

import gr.drarano.request.manager.fragments.IntroFragment;
import gr.drarano.request.manager.helpers.Utils;

public class Intro extends AppIntro {
    @Override
    public void init(Bundle savedInstanceState) {

        addSlide(IntroFragment.newInstance(getString(R.string.intro_first), R.drawable.intro1));
        addSlide(IntroFragment.newInstance(getString(R.string.intro_second), R.drawable.intro2));
        addSlide(IntroFragment.newInstance(getString(R.string.intro_third), R.drawable.intro3));
        addSlide(IntroFragment.newInstance(getString(R.string.intro_fourth), R.drawable.intro4));

        // Override bar/separator color.
        setBarColor(getResources().getColor(R.color.drawerColor));
        showSkipButton(false);
        setProgressButtonEnabled(true);
    }

    @Override
    public void onSkipPressed() {
    }

    @Override
    public void onDonePressed() {
        Utils.putPrefBool("introOk",true,this);
        Intent in= new Intent(Intro.this,MainActivity.class);
        startActivity(in);
        // Finishing removes the intro from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public void onSlideChanged() {

    }

    @Override
    public void onNextPressed() {
    }
}
