/*
 * Renders compositions from the Intercom Android SDK in a plain ComponentActivity under
 * Robolectric and checks their texts, test tags, content descriptions and callbacks. show
 * registers the activity with the shadow package manager, launches it and sets the content inside
 * a Column; the empty compose rule then finds that composition. shows asserts that each given text
 * exists somewhere in it. Results are checked through lists filled by the callbacks or through
 * Robolectric's record of started activities.
 */
package online.calsarex

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.intercom.android.sdk.m5.components.AvatarGroupPreview
import io.intercom.android.sdk.m5.components.AvatarGroupMixedShapesPreview
import io.intercom.android.sdk.m5.components.AvatarTriangleGroupOneAvatarPreview
import io.intercom.android.sdk.m5.components.AvatarTriangleGroupTwoAvatarsPreview
import io.intercom.android.sdk.m5.components.AvatarTriangleGroupThreeAvatarsPreview
import io.intercom.android.sdk.m5.components.BotAndHumansFacePileTwoHumansPreview
import io.intercom.android.sdk.m5.components.BotAndHumansFacePileOneHumanPreview
import io.intercom.android.sdk.m5.components.ConversationEndedCardPreview
import io.intercom.android.sdk.m5.components.ConversationEndedCardWithCtaPreview
import io.intercom.android.sdk.m5.conversation.ui.components.TypingIndicatorPreview
import io.intercom.android.sdk.m5.conversation.ui.components.UploadSizeLimitDialogPreview
import io.intercom.android.sdk.m5.home.data.HomeCards
import io.intercom.android.sdk.m5.home.data.Link
import io.intercom.android.sdk.m5.home.data.SpaceItem
import io.intercom.android.sdk.m5.home.data.SpaceItemType
import io.intercom.android.sdk.m5.home.states.HomeUiState
import io.intercom.android.sdk.m5.home.ui.CloseButtonBackground
import io.intercom.android.sdk.m5.home.ui.HomeContentAnimatedContent
import io.intercom.android.sdk.m5.home.ui.components.ExternalLinkCard
import io.intercom.android.sdk.m5.home.ui.components.SpacesCard
import io.intercom.android.sdk.survey.block.BlockRenderData
import io.intercom.android.sdk.tickets.create.ui.CreateTicketCard
import io.intercom.android.sdk.tickets.create.ui.sampleBlock
import io.intercom.android.sdk.ui.preview.data.DownloadState
import io.intercom.android.sdk.ui.preview.data.IntercomPreviewArgs
import io.intercom.android.sdk.ui.preview.data.IntercomPreviewFile
import io.intercom.android.sdk.ui.preview.ui.PreviewRootScreen
import io.intercom.android.sdk.ui.preview.viewmodel.PreviewViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntercomUiTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    private fun show(content: @Composable () -> Unit) {
        // Lets ActivityScenario resolve ComponentActivity; an existing entry is left as it is.
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        ActivityScenario.launch(ComponentActivity::class.java).onActivity { it.setContent { Column { content() } } }
    }

    /**
     * Checks only existence, not count or visibility.
     */
    private fun shows(vararg texts: String) = texts.forEach { compose.onNodeWithText(it).assertExists() }

    @Test
    fun previewCompositionsRenderTheirTexts() {
        // Every preview goes into one Column, so the counts below add up across all of them.
        show {
            AvatarGroupPreview(); AvatarGroupMixedShapesPreview()
            AvatarTriangleGroupOneAvatarPreview(); AvatarTriangleGroupTwoAvatarsPreview(); AvatarTriangleGroupThreeAvatarsPreview()
            BotAndHumansFacePileTwoHumansPreview(); BotAndHumansFacePileOneHumanPreview()
            ConversationEndedCardPreview(); ConversationEndedCardWithCtaPreview()
            TypingIndicatorPreview()
            UploadSizeLimitDialogPreview()
        }
        shows("Couldn't send", "Can't send files over 100MB", "OK", "Send a message", "Thinking…")
        // VR appears on five nodes across the avatar previews, and the ended-conversation text
        // appears on both ended cards.
        compose.onAllNodesWithText("VR").assertCountEquals(5)
        compose.onAllNodesWithText("This conversation has ended").assertCountEquals(2)
        // Two nodes carry the content description Fin.
        compose.onAllNodesWithContentDescription("Fin").assertCountEquals(2)
        compose.onNodeWithText("Send a message").performClick()
        // Moves the compose test clock on by 3.1 seconds, after which the typing indicator must
        // show its second text.
        compose.mainClock.advanceTimeBy(3_100)
        shows("Still thinking…")
    }

    @Test
    fun homeContentShowsItsHeaderAndCardsAndSpacesCallBackWithTheirType() {
        val clicked = mutableListOf<String>()
        // Close button colour as hex text, with an alpha of 0.5.
        val header = HomeUiState.Content.ContentHeader("Hi there", "How can we help?", HomeUiState.Content.ContentHeader.CloseButtonColor("#000000", 0.5f))
        // The counts 3, none and 12 exercise the badge.
        val spaces = HomeCards.HomeSpacesData(listOf(SpaceItem(SpaceItemType.MESSAGES, "Messages", 3), SpaceItem(SpaceItemType.HELP, "Help"),
            SpaceItem(SpaceItemType.TICKETS, "Tickets", 12)))
        show {
            AnimatedVisibility(visible = true) {
                // Only the three space callbacks record anything; the other four are empty.
                HomeContentAnimatedContent(HomeUiState.Content(header, listOf(spaces)), rememberScrollState(), remember { mutableStateOf(0f) }, 8.dp,
                    { clicked += "messages" }, { clicked += "help" }, { clicked += "tickets" }, {}, {}, {}, {})
            }
            // Renders the close-button background from the same header colour.
            Box { CloseButtonBackground(header.closeButtonColor) }
        }
        // 3 is shown as it is, 12 is capped as 9+, and the Help row, which has no count, shows
        // none.
        shows("Hi there", "How can we help?", "3", "9+")
        // The three space rows carry two dividers.
        compose.onAllNodesWithTag("IntercomDivider").assertCountEquals(2)
        compose.onNodeWithText("Help").performClick()
        compose.onNodeWithText("Tickets").performClick()
        // Messages is never clicked, so only help and tickets are recorded, in click order.
        assertEquals(listOf("help", "tickets"), clicked)
    }

    @Test
    fun externalLinkCardShowsItsTitleOnlyWhenNotBlankAndItsRowsOpenTheirLinks() {
        show {
            // The second link has no URL.
            ExternalLinkCard(HomeCards.HomeExternalLinkData("Useful links", listOf(Link("Site", "tooling_card_link", "https://site.example/help"),
                Link("Empty", "tooling_card_link", null))))
            // A title made of spaces counts as blank and is not shown, while its row still is.
            ExternalLinkCard(HomeCards.HomeExternalLinkData("  ", listOf(Link("Lonely", "tooling_card_link", null))))
        }
        shows("Useful links", "Site", "Empty", "Lonely")
        // One divider in all, between the first card's two rows.
        compose.onAllNodesWithTag("IntercomDivider").assertCountEquals(1)
        compose.onNodeWithText("Site").performClick()
        // Robolectric records the started activity instead of launching it, and
        // nextStartedActivity returns it.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://site.example/help"), opened.data)
    }

    @Test
    fun createTicketCardClicksOnlyWhenEnabled() {
        // Each card records its enabled flag, so the list shows which one fired.
        val clicks = mutableListOf<Boolean>()
        show {
            CreateTicketCard(blockRenderData = BlockRenderData(sampleBlock), enabled = true, onClick = { clicks += true })
            CreateTicketCard(blockRenderData = BlockRenderData(sampleBlock), enabled = false, onClick = { clicks += false })
        }
        compose.onAllNodesWithText("Create ticket").assertCountEquals(2)
        // The first Bug node belongs to the enabled card; clicking the disabled one records
        // nothing.
        compose.onAllNodesWithText("Bug")[0].performClick()
        compose.onAllNodesWithText("Bug")[1].performClick()
        assertEquals(listOf(true), clicks)
    }

    @Test
    fun previewRootScreenSendsDeletesDownloadsAndFollowsThePage() {
        // Real files in filesDir give the preview content to show and to download.
        val files = listOf("a.txt", "b.txt").map { name ->
            IntercomPreviewFile(Uri.fromFile(File(context.filesDir, name).apply { writeText("file $name") }))
        }
        // Sets the send label and turns on delete and send.
        val args = IntercomPreviewArgs(files, "Send 2 files", deleteEnabled = true, sendEnabled = true, downloadState = DownloadState(true, "Denied"))
        val viewModel = PreviewViewModel(args)
        val sent = mutableListOf<List<Uri>>()
        val deleted = mutableListOf<IntercomPreviewFile>()
        show { PreviewRootScreen(previewArgs = args, viewModel = viewModel, onBackCLick = {}, onDeleteClick = { deleted += it }, onSendClick = { sent += it }) }
        // Selecting b.txt moves the pager to page 1; waitUntil covers the page change.
        compose.onNodeWithText("b.txt").performClick()
        compose.waitUntil { viewModel.state.value.currentPage == 1 }
        compose.onNodeWithText("Delete").performClick()
        // Delete passes only the file on the current page.
        assertEquals(listOf(files[1]), deleted)
        compose.onNodeWithText("Send").performClick()
        compose.onNodeWithText("Send 2 files").performClick()
        // Both send buttons pass the whole list, so two identical lists are recorded.
        assertEquals(listOf(files.map { it.uri }, files.map { it.uri }), sent)
        compose.onNodeWithText("Download").performClick()
        // Download copies the current page's file, under its own name and with its content, into
        // the external downloads folder.
        val saved = File(context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "b.txt")
        assertTrue(saved.exists())
        assertEquals("file b.txt", saved.readText())
    }
}
