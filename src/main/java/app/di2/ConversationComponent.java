/*
 * Gathers the conversation feature's component interfaces, together with ScopeComponent and
 * DiModule, into one scope component, so one object exposes what each of them declares. Besides a
 * Factory for the scope, it adds only a parent interface that hands that Factory out.
 */
package app.di2;

import app.scope.ScopeComponent;
import com.norlazo.mobiletranslator.conversation.system.ConversationAudioComponent;
import com.norlazo.mobiletranslator.conversation.system.ConversationNavigationComponent;
import com.norlazo.mobiletranslator.conversation.system.ConversationNetworkComponent;
import com.norlazo.mobiletranslator.conversation.system.ConversationRecorderComponent;
import com.norlazo.mobiletranslator.conversation.system.ConversationSessionComponent;
import com.norlazo.mobiletranslator.conversation.system.ConversationSpeechComponent;
import com.norlazo.mobiletranslator.conversation.system.ConversationStorageComponent;
import com.norlazo.mobiletranslator.conversation.system.ConversationTranslationComponent;
import com.norlazo.mobiletranslator.conversation.system.ConversationUiComponent;
import com.norlazo.mobiletranslator.conversation.system.ConversationVoiceComponent;
import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * The fully qualified ConversationComponent in this list is a different interface with the same
 * simple name, so it must stay qualified or the name would resolve to this type.
 */
public interface ConversationComponent
    extends ScopeComponent,
        ConversationVoiceComponent,
        ConversationAudioComponent,
        ConversationSpeechComponent,
        ConversationNetworkComponent,
        ConversationStorageComponent,
        ConversationNavigationComponent,
        com.norlazo.mobiletranslator.conversation.system.ConversationComponent,
        ConversationSessionComponent,
        ConversationUiComponent,
        ConversationRecorderComponent,
        ConversationTranslationComponent,
        com.norlazo.mobiletranslator.conversation.ui.ConversationUiDependencies,
        DiModule {
  /**
   * Adds no members to ScopeComponent.Factory.
   */
  interface Factory extends ScopeComponent.Factory {}

  /**
   * The component that holds the conversation scope's factory.
   */
  interface ParentComponent {
    /**
     * Returns the nested Factory of the conversation component.
     */
    Factory getConversationModeComponent();
  }
}
