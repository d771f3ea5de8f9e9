/*
 * Models whether a survey is offered, with each variant rendering a settings item and a dialog on
 * a TextActionsHost. NoSurvey draws nothing for both, while Survey forwards its experiment string
 * to SurveySettingsItemComponent and SurveyDialogComponent, so callers can invoke both composables
 * without checking the variant.
 */
package com.norlazo.mobiletranslator.settings.experiment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.settings.ui.SurveyDialogComponent
import com.norlazo.mobiletranslator.settings.ui.SurveySettingsItemComponent
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

public sealed interface SurveyExperiment {
  @Composable
  public fun SettingsItem(
    componentContext: TextActionsHost,
    modifier: Modifier,
  )

  @Composable
  public fun Dialog(
    componentContext: TextActionsHost,
    modifier: Modifier,
  )

  /**
   * Both overrides are empty, so this variant emits no UI at all.
   */
  public object NoSurvey : SurveyExperiment {
    @Composable
    public override fun SettingsItem(componentContext: TextActionsHost, modifier: Modifier) {
    }

    @Composable
    public override fun Dialog(componentContext: TextActionsHost, modifier: Modifier) {
    }
  }

  /**
   * The same experiment string is passed to both the settings item and the dialog.
   */
  public class Survey(
    private val experiment: String,
  ) : SurveyExperiment {
    @Composable
    public override fun SettingsItem(componentContext: TextActionsHost, modifier: Modifier) {
      componentContext.SurveySettingsItemComponent(experiment, modifier)
    }

    @Composable
    public override fun Dialog(componentContext: TextActionsHost, modifier: Modifier) {
      componentContext.SurveyDialogComponent(experiment, modifier)
    }
  }
}
